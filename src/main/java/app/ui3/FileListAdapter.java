/*
 * List adapter that shows each file's name as a title and its last-modified time as a subtitle.
 * The time is formatted in 12- or 24-hour style according to the device setting.
 */
package app.ui3;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.util.FormatUtils;

import java.io.File;
import java.util.Date;
import java.util.List;

public class FileListAdapter
  extends ArrayAdapter<File>
{
  public FileListAdapter(Context context, List<File> files)
  {
    super(context, R.layout.listview_item, files);
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View view = convertView;
    // A recycled row is reused as is, and only a missing row is inflated, so both ids must exist
    // in the row layout.
    if (convertView == null) {
      view = View.inflate(getContext(), R.layout.listview_item, null);
    }
    // The file at this position of the list given to the constructor.
    File file = getItem(position);
    TextView titleView = (TextView)view.findViewById(R.id.listivew_item_title);
    ((TextView)view.findViewById(R.id.listivew_item_subtitle)).setText(String.format("%s: %s", new Object[] { getContext().getString(R.string.modified), FormatUtils.formatDateTimeShort(new Date(file.lastModified()), DateFormat.is24HourFormat(getContext())) }));
    titleView.setText(file.getName());
    return view;
  }
}
