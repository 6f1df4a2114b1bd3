package com.welrira.ui.controller;

import android.content.Context;
import android.net.Uri;

import i.Metadata;
import i.y.d.DefaultConstructorMarker;
import i.y.d.Intrinsics;

import java.io.File;

import l.c.h.b.FileProvider;

@Metadata(
   d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004",
   d2 = {"Lcom/welrira/ui/controller/VoiceNotesFileProvider;", "Landroid/support/v4/content/FileProvider;", "()V", "Companion", "welriraAndroidCommon_tmobileNaviRelease"},
   mv = {1, 1, 15}
)
public final class VoiceNotesFileProvider extends FileProvider {
   public static final VoiceNotesFileProvider.Companion COMPANION = new VoiceNotesFileProvider.Companion((DefaultConstructorMarker)null);

   public static final class Companion {
      public Companion(DefaultConstructorMarker constructorMarker) {
      }

      @i.y.a
      public final Uri getUriForFile(Context context, File file) {
         if (context == null) {
            Intrinsics.a("context");
            throw null;
         } else if (file == null) {
            Intrinsics.a("file");
            throw null;
         } else {
            // The provider authority is derived from the application package name.
            Uri uri = ((FileProvider.b) FileProvider.a(context, context.getPackageName() + ".voice.notes.provider")).a(file);
            Intrinsics.a(uri, "FileProvider.getUriForFi\u2026Authority(context), file)");
            return uri;
         }
      }
   }
}
