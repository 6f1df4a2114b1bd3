/*
 * Gives file operations on the app-private storage of the activity stored by setInstance,
 * addressing files by plain name. getInstance wraps whichever activity is stored at that moment in
 * a new object, so setInstance must run first; otherwise every method fails with a
 * NullPointerException.
 */
package com.welrira.android;

import android.app.Activity;
import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.pelbelix.android.MicroEmulatorActivity;

public class FilesystemAccess
{
    private static MicroEmulatorActivity emulator;
    private final Activity activity;


    private FilesystemAccess(Activity activity)
    {
        this.activity = activity;
    }

    public static FilesystemAccess getInstance()
    {
        return new FilesystemAccess(emulator);
    }

    public static void setInstance(MicroEmulatorActivity activity)
    {
        emulator = activity;
    }

    public boolean delete(String name)
    {
        return activity.deleteFile(name);
    }

    public boolean exists(String name)
    {
        File file = activity.getFileStreamPath(name);

        return ((file != null) && (file.exists()));
    }

    /**
     * Throws for a missing file instead of returning 0 as File.length would, so callers can tell
     * absence from an empty file.
     */
    public long length(String name) throws IOException
    {
        File file = activity.getFileStreamPath(name);

        if (file == null)
        {
            throw new IOException();
        }
        
        if (!file.exists())
        {
            throw new IOException();
        }
        
        return file.length();
    }

    public String[] listFiles()
    {
        return activity.fileList();
    }

    public InputStream openInput(String name) throws IOException
    {
        return new BufferedInputStream(activity.openFileInput(name), 65536);
    }

    /**
     * MODE_PRIVATE replaces any existing content; data still held in the 64 KiB buffer is written
     * only on flush or close.
     */
    public OutputStream openOutput(String name) throws IOException
    {
        return new BufferedOutputStream(activity.openFileOutput(name, Context.MODE_PRIVATE), 65536);
    }
}
