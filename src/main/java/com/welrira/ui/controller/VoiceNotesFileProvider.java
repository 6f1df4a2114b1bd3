/*
 * Serves voice note files through FileProvider as content URIs. The companion's getUriForFile is
 * the entry point; it checks its arguments and then delegates to FileProvider with an authority
 * built from the package name.
 */
package com.welrira.ui.controller;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import android.support.v4.content.FileProvider;

public final class VoiceNotesFileProvider extends FileProvider {
   public static final VoiceNotesFileProvider.Companion COMPANION = new VoiceNotesFileProvider.Companion((Object) null);

   public static final class Companion {
      public Companion(Object constructorMarker) {
      }

      @kotlin.jvm.JvmStatic
      public final Uri getUriForFile(Context context, File file) {
         // A null context or file is rejected through Kotlin's parameter check, which throws
         // before any URI is built.
         if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
         } else if (file == null) {
            Intrinsics.checkParameterIsNotNull(file, "file");
            throw null;
         } else {
            // The provider authority is derived from the application package name.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".voice.notes.provider", file);
            // The FileProvider result is also checked to be non-null before it is returned.
            Intrinsics.checkExpressionValueIsNotNull(uri, "FileProvider.getUriForFi\u2026Authority(context), file)");
            return uri;
         }
      }
   }
}
