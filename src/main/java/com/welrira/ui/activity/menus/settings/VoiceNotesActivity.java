/*
 * Lists the files in the voice-notes directory and lets the user play or delete them. onCreate
 * wires the list, its context menu and a click handler that hands the tapped file to another app
 * through a content URI. Each onResume first runs the storage permission check, then rebuilds the
 * adapter from the directory and calls updateEmptyState to show either the list or the empty
 * message. Deleting from the context menu changes both the disk and the adapter. Permission
 * callbacks for the storage group are handled here and are not passed to the base class.
 */
package com.welrira.ui.activity.menus.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.controller.VoiceNotesFileProvider;
import com.welrira.view.ScreenTitle;

import app.ui3.FileListAdapter;
import app.ui2.VoiceNoteFiles;
import app.listing.BaseActivity;
import app.listing.PermissionHandler;
import app.permission.PermissionGroupResolver;
import app.permission.PermissionPolicy;
import app.permission.model.PermissionCategory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class VoiceNotesActivity extends BaseActivity {

    public VoiceNoteFiles storage;

    public ListView listView;

    public FileListAdapter adapter;

    /**
     * Starts true. In onResume, getAndSet(false) passes true only on the first resume and false on
     * every later one, while onRequestPermissionsResult only reads it.
     */
    public final AtomicBoolean firstResume = new AtomicBoolean(true);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_with_title);
        ScreenTitle screenTitle = (ScreenTitle) findViewById(R.id.screen_title);
        screenTitle.setCaption(R.string.voice_notes);
        listView = (ListView) findViewById(android.R.id.list);
        registerForContextMenu(listView);
        storage = new VoiceNoteFiles(this);
        // Adapter items are File objects because onResume builds the adapter from a List<File>.
        // The URI comes from the file provider, and the read-permission flag lets the receiving
        // player open it without storage access of its own.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            File clickedFile = (File) parent.getAdapter().getItem(position);
            Intent openFile = new Intent(Intent.ACTION_VIEW);
            Uri uri = VoiceNotesFileProvider.COMPANION.getUriForFile(VoiceNotesActivity.this, clickedFile);
            openFile.setDataAndType(uri, "audio/*");
            openFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(openFile);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The permission check runs before the directory is read on every resume. The second flag
        // is false here and true only on the denial path in onRequestPermissionsResult.
        checkPermissionCategory(
                PermissionCategory.STORAGE_VOICE_NOTES, false, firstResume.getAndSet(false), true);
        // The list is rebuilt on each resume, so files added or removed while the screen was
        // hidden are picked up. A missing directory, or a null from listFiles, leaves the list
        // empty. listFiles gives no guaranteed order.
        File voiceNotesDir = storage.getVoiceNotesDir();
        List<File> fileList = new ArrayList<>();
        if (voiceNotesDir.exists()){
            File[] files = voiceNotesDir.listFiles();
            if(files != null) {
                fileList.addAll(Arrays.asList(files));
            }
        }
        adapter = new FileListAdapter(this, fileList);
        listView.setAdapter(adapter);
        // Must follow setAdapter, because updateEmptyState reads the adapter's count.
        updateEmptyState();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults.length == 0) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Only the first permission and its grant result are looked at. The permission store is
        // cast to PermissionGroupResolver to test membership in the storage group.
        PermissionPolicy permissionStore = getPermissionHandler().permissionStore;
        String permission = permissions[0];
        if (((PermissionGroupResolver) permissionStore).isInStorageGroup(permission)) {
            // On denial the storage check runs again with its second flag set. A grant needs no
            // action here.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
               checkPermissionCategory(PermissionCategory.STORAGE_VOICE_NOTES, true, firstResume.get(), true);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRuntimePermissionNegativeAction(String permission) {
        PermissionHandler handler = getPermissionHandler();
        // A negative action on a storage-group permission is swallowed. Any other permission goes
        // to the base class.
        boolean inStorageGroup = ((PermissionGroupResolver) handler.permissionStore).isInStorageGroup(permission);
        if (inStorageGroup) {
            return;
        }
        super.onRuntimePermissionNegativeAction(permission);
    }

    public final void updateEmptyState() {
        TextView emptyListStatus = (TextView) findViewById(android.R.id.empty);
        // Zero items hides the list and shows the message; any count above zero does the opposite.
        boolean emptyListVisible = adapter.getCount() <= 0;
        if (emptyListVisible) {
            emptyListStatus.setText(R.string.no_notes_recorded);
            emptyListStatus.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyListStatus.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.voice_notes_context_options, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // info.position indexes the same adapter that the list shows, so it picks the long-pressed
        // file.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
            case R.id.delete:
                int clickedPosition = info.position;
                File fileToDelete = adapter.getItem(clickedPosition);
                // The entry leaves the adapter only if the file was really deleted. On failure the
                // entry stays, and the method returns false.
                boolean fileDeleted = fileToDelete.delete();
                if (fileDeleted) {
                    adapter.remove(fileToDelete);
                }
                // Runs whether or not the delete succeeded, and the empty state is refreshed after
                // it.
                adapter.notifyDataSetChanged();
                updateEmptyState();
                return fileDeleted;
            default:
                return super.onContextItemSelected(item);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, VoiceNotesActivity.class);
        context.startActivity(intent);
    }
}
