/*
 * Feeds a ListView with two kinds of rows: plain text headers, and rows that pair a rendered icon
 * bitmap with a label. Each Item subclass supplies its kind, label and bitmap. getView builds a
 * view to match the kind only when no recycled view is given, then binds the item's data on every
 * call. Reporting one view type per ItemKind keeps recycled views matched to the kind they were
 * built for.
 */
package app.debug.locations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.view.NaviTextView;

import app.graphics.DrawableFactory;
import app.map.draw.cache.IconRenderer;
import app.map.draw.cache.IconType;

public class ItemAdapter extends ArrayAdapter<ItemAdapter.Item> {

	public final ContextService contextService;
	
	public ItemAdapter(Context context, ContextService contextService) {
		// getView builds every row itself, so this layout is never inflated for the list rows.
		super(context, android.R.layout.simple_list_item_1);
		this.contextService = contextService;
	}
	
	@Override
	public int getViewTypeCount() {
		return ItemKind.values().length;
	}
	
	@Override
	public int getItemViewType(int position) {
		// The ordinal lies in 0..count-1 as the framework requires; HEADER gives 0 and ICON gives
		// 1, so a recycled ICON row is only handed back for another ICON item.
		return getItem(position).kind.ordinal();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item item = getItem(position);
		
		if (convertView == null) {
			ItemKind kind = item.kind;
			final Context context = getContext();
			
			// Views are only built here. The casts and findViewById lookups below rely on the ICON
			// layout holding an ImageView and a TextView under these two ids.
			switch (kind) {
			case HEADER:
				convertView = new NaviTextView(context);
				break;
				
			case ICON:
				LinearLayout layout = new LinearLayout(context);
				convertView = layout;
				layout.setOrientation(LinearLayout.HORIZONTAL);
				
				ImageView imageView = new ImageView(context);
				imageView.setId(R.id.imageView);
				layout.addView(imageView);
				
				TextView label = new NaviTextView(context);
				label.setId(R.id.textView);
				layout.addView(label);
				break;
				
			default:
				convertView = new NaviTextView(context);
			}
		}
		
		switch (item.kind) {
		case HEADER:
			TextView textView = (TextView)convertView;
			textView.setText(item.getLabel());
			break;
			
		case ICON:
			// The bitmap is rendered afresh on every bind, using the style that the
			// DrawableFactory resolves for the item.
			Bitmap iconBitmap = item.renderIcon(contextService.getDrawableFactory());
			BitmapDrawable iconDrawable =  new BitmapDrawable(getContext().getResources(), iconBitmap);
			ImageView imageView = (ImageView)convertView.findViewById(R.id.imageView);
			imageView.setImageDrawable(iconDrawable);
			
			TextView label = (TextView)convertView.findViewById(R.id.textView);
			label.setText(item.getLabel());
			break;
			
		default:
			textView = (TextView)convertView;
			textView.setText(item.getLabel());
			break;
		}
		
		return convertView;
	}
	
	public static class IconItem extends Item {
		public final IconType iconSource;
		public final int size;
		
		public IconItem(IconType iconSource, int size) {
			super(ItemKind.ICON);
			this.iconSource = iconSource;
			this.size = size;
		}
		
		@Override
		public Bitmap renderIcon(DrawableFactory factory) {
			return IconRenderer.renderBitmap(factory.resolveStyle(iconSource), size);
		}
		
		@Override
		public String getLabel() {
			// The label is the icon type's string form and the size, joined by one space.
			return new StringBuilder().append(iconSource).append(" ").append(size).toString();
		}
	}
	
	public static class HeaderItem extends Item {
		public final String title;
		
		public HeaderItem(String title) {
			super(ItemKind.HEADER);
			this.title = title;
		}
		
		@Override
		public String getLabel() {
			return title;
		}
		
		@Override
		public Bitmap renderIcon(DrawableFactory factory) {
			return null;
		}
	}
	
	public static abstract class Item {
		public final ItemKind kind;
		
		public Item(ItemKind kind) {
			this.kind = kind;
		}
		
		public String getLabel() {
			return null;
		}
		
		public abstract Bitmap renderIcon(DrawableFactory factory);
	}
	
	public enum ItemKind {
		HEADER, 
		ICON,
	}
}
