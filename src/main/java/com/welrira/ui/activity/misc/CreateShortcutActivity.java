package com.welrira.ui.activity.misc;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.utils.DataChunkParcelable;
import com.welrira.view.GridViewWithoutScroll;

import app.ar.ui.ModeSelector;
import app.ar.ui.ShortcutIconAdapter;
import app.listing.BaseActivity;
import app.model2.FavoriteLocation;
import app.ui2.PinShortcutHelper;

/**
 * Builds a home-screen shortcut to a favourite location: a background with a route kind overlay
 * and a chosen user icon, plus an editable name.
 */
public class CreateShortcutActivity extends BaseActivity implements ModeSelector.ModeListener {

    public static final int[] shortcutIcons = { R.drawable.shortcut1, R.drawable.shortcut2, R.drawable.shortcut3, R.drawable.shortcut4,
            R.drawable.shortcut5, R.drawable.shortcut6, R.drawable.shortcut7, R.drawable.shortcut8 };

    public FavoriteLocation destination;

    public Paint paint;
    public Matrix matrix;

    public SparseIntArray routeKindIcons;
    public int routeKind;
    public int routeKindIcon;
    public int userIcon;

    public EditText nameField;
    public ImageView iconPreview;
    public ModeSelector routeKindsPicker;
    public ShortcutIconAdapter userIconAdapter;

    public Bitmap icon;

    public PinShortcutHelper shortcutCreator;

    public static void start(Activity source, FavoriteLocation destination) {
        source.startActivity(createIntent(source, destination));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.create_shortcut);

        destination = FavoriteLocation.parse(DataChunkParcelable.fromIntent(getIntent(), "param.destination"));

        // -1 marks no saved value; it then falls back to kind 1.
        this.routeKind = -1;
        if (savedInstanceState != null) {
            this.routeKind = savedInstanceState.getInt("route.kind", -1);
        }
        if (this.routeKind == -1) {
            // car
            this.routeKind = 1;
        }

        if (savedInstanceState != null) {
            this.userIcon = savedInstanceState.getInt("user.type", shortcutIcons[1]);
        } else {
            this.userIcon = shortcutIcons[0];
        }

        // Route kinds 1 to 4 map to overlay drawables; any other kind gets 0 from
        // SparseIntArray.get.
        this.routeKindIcons = new SparseIntArray();
        this.routeKindIcons.put(1, R.drawable.overlay_car);
        this.routeKindIcons.put(2, R.drawable.overlay_pedestrian);
        this.routeKindIcons.put(3, R.drawable.overlay_public_transport);
        this.routeKindIcons.put(4, R.drawable.overlay_bike);

        userIconAdapter = new ShortcutIconAdapter(this);

        routeKindsPicker = new ModeSelector((LinearLayout) findViewById(R.id.route_kinds));
        routeKindsPicker.listener3 = this;

        this.paint = new Paint();
        this.matrix = new Matrix();

        shortcutCreator = new PinShortcutHelper(this);
    }

    @Override
    public void onServiceBound(boolean landscape, ContextService service) {
        super.onServiceBound(landscape, service);

        nameField = ((EditText) findViewById(R.id.shortcut_name));
        iconPreview = ((ImageView) findViewById(R.id.shortcut_icon_preview));

        nameField.setText(destination.getDisplayLabel());

        routeKindsPicker.updateVisibleModes(service.syncManager.remoteDataManager.getItem());

        // tabs are tagged with their route kind
        ViewGroup tabs = routeKindsPicker.container;
        // findViewWithTag boxes routeKind, so tab tags must be Integer objects of the same value.
        View selectedTab = tabs.findViewWithTag(routeKind);
        if (selectedTab != null) {
            routeKindsPicker.selectTab(tabs.indexOfChild(selectedTab));
        }
        // Must come after iconPreview is looked up, because drawing the icon writes to the
        // preview.
        onModeSelected(routeKind);

        final GridView userIconsGrid = (GridViewWithoutScroll) findViewById(R.id.user_icons_grid);

        // Cleared first so a second bind does not list the icons twice.
        userIconAdapter.clear();
        if (userIconAdapter.selectedIcon == -1) {
            userIconAdapter.selectedIcon = shortcutIcons[0];
        }
        for (int iconId : shortcutIcons) {
            userIconAdapter.add(iconId);
        }
        userIconsGrid.setAdapter(userIconAdapter);

        userIconsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positon, long id) {
                // userIcon holds the drawable id of the tapped item, not its position.
                userIcon = userIconAdapter.getItem(positon);
                view.setEnabled(false);

                drawShortcutIcon();
                refreshUserIcons();
            }
        });

        refreshUserIcons();

        matrix.reset();
        int imgAngle = 180;
        matrix.postRotate(imgAngle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys must match the ones read in onCreate.
        outState.putInt("route.kind", routeKind);
        outState.putInt("user.type", userIcon);
    }

    @Override
    public void onModeSelected(int routeKind) {
        this.routeKind = routeKind;
        routeKindIcon = routeKindIcons.get(routeKind);
        drawShortcutIcon();
    }

    public void onCreateShortcutClicked(View view) {
        // Line breaks become spaces and the ends are trimmed, so the label is a single line.
        String name = ((EditText) findViewById(R.id.shortcut_name)).getText().toString().replaceAll("\\n|\\r", " ").trim();
        // A blank name can't label a shortcut (the launcher refuses an empty one): the editor stays.
        if (name.isEmpty()) {
            return;
        }
        // Passes the bitmap from the most recent drawShortcutIcon call.
        shortcutCreator.creator.onImageReady(name, icon, destination, routeKind, this);
        finish();
    }

    public void refreshUserIcons() {
        userIconAdapter.selectedIcon = userIcon;
        userIconAdapter.notifyDataSetChanged();
    }

    public final void drawShortcutIcon() {
        // The preview lets go of the old bitmap before it is recycled, so it never draws a
        // recycled bitmap.
        iconPreview.setImageBitmap(null);

        if (icon != null) {
            icon.recycle();
        }

        final Resources res = getResources();
        final float scale = 0.4f;

        final BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

        final Bitmap bg = BitmapFactory.decodeResource(res, R.drawable.shortcut_bg, opts);
        // The icon takes the size and config of the background.
        icon = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), bg.getConfig());
        final Canvas canvas = new Canvas(icon);

        canvas.drawBitmap(bg, 0, 0, null);
        // The background is already copied into icon, so it can be freed.
        bg.recycle();

        paint.setFilterBitmap(true);

        final float routeX = res.getDimension(R.dimen.shortcut_route_kind_x);
        final float routeY = res.getDimension(R.dimen.shortcut_route_kind_y);

        final Bitmap routeKind = BitmapFactory.decodeResource(res, routeKindIcon);
        final Rect routeKindRect = new Rect(0, 0, routeKind.getWidth(), routeKind.getHeight());
        // The overlay is drawn at 40% of its size from (routeX, routeY); a 100 x 80 px overlay
        // covers 40 x 32 px.
        canvas.drawBitmap(routeKind, routeKindRect, new RectF(routeX, routeY, routeX + routeKindRect.width() * scale, routeY
                + routeKindRect.height() * scale), paint);
        routeKind.recycle();

        final float imgSize = res.getDimension(R.dimen.shortcut_scaled_user_icon_size);
        final Bitmap user = BitmapFactory.decodeResource(res, userIcon);
        // The user icon is scaled into an imgSize square in the top-right corner.
        canvas.drawBitmap(user, new Rect(0, 0, user.getWidth(), user.getHeight()), new RectF(icon.getWidth() - imgSize, 0, icon.getWidth(),
                imgSize), paint);
        user.recycle();

        iconPreview.setImageBitmap(icon);
    }

    public static Intent createIntent(Activity source, FavoriteLocation destination) {
        return new Intent(source, CreateShortcutActivity.class).putExtra("param.destination", DataChunkParcelable.wrap(destination));
    }
}
