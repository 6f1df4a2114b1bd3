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

/**
 * Lists files by name, with their last modified time as the subtitle.
 */
public class FileListAdapter
  extends ArrayAdapter<File>
{
  public FileListAdapter(Context paramContext, List<File> paramList)
  {
    super(paramContext, R.layout.listview_item, paramList);
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView = paramView;
    // A recycled row is reused; a new one is inflated only when none is given.
    if (paramView == null) {
      localView = View.inflate(getContext(), R.layout.listview_item, null);
    }
    File localFile = getItem(paramInt);
    TextView localTextView = (TextView)localView.findViewById(R.id.listivew_item_title);
    ((TextView)localView.findViewById(R.id.listivew_item_subtitle)).setText(String.format("%s: %s", new Object[] { getContext().getString(R.string.modified), FormatUtils.formatDateTimeShort(new Date(localFile.lastModified()), DateFormat.is24HourFormat(getContext())) }));
    localTextView.setText(localFile.getName());
    return localView;
  }
}
