package com.welrira.ui.controller;

import android.content.Context;
import android.net.Uri;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import android.support.v4.content.FileProvider;

@Metadata(
   d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004",
   d2 = {"Lcom/welrira/ui/controller/VoiceNotesFileProvider;", "Landroid/support/v4/content/FileProvider;", "()V", "Companion", "welriraAndroidCommon_tmobileNaviRelease"},
   mv = {1, 1, 15}
)
public final class VoiceNotesFileProvider extends FileProvider {
   public static final VoiceNotesFileProvider.Companion COMPANION = new VoiceNotesFileProvider.Companion((Object) null);

   public static final class Companion {
      public Companion(Object constructorMarker) {
      }

      @kotlin.jvm.JvmStatic
      public final Uri getUriForFile(Context context, File file) {
         if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
         } else if (file == null) {
            Intrinsics.checkParameterIsNotNull(file, "file");
            throw null;
         } else {
            // The provider authority is derived from the application package name.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".voice.notes.provider", file);
            Intrinsics.checkExpressionValueIsNotNull(uri, "FileProvider.getUriForFi\u2026Authority(context), file)");
            return uri;
         }
      }
   }
}
