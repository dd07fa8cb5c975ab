/*
 * Writes the bitmap as a PNG at quality 100 on the IO dispatcher and wraps the outcome in a
 * Result. The name uses the current time in milliseconds, so two saves within the same millisecond
 * produce the same name.
 */
package ui.verse.details

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the bitmap as a PNG (picture_<millis>.png) in the pictures folder: through MediaStore from Android 10,
 * as a file handed to the media scanner before. Every failure becomes a failure value.
 */
suspend fun Bitmap.saveToGallery(context: Context): Result<Boolean> = withContext(Dispatchers.IO) {
    val fileName = "picture_${System.currentTimeMillis()}.png"
    runCatching {
        // From API 29 the image goes through the content resolver with a relative path; older
        // versions write directly into the public pictures folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            // A null URI, a null stream or a false return from compress each becomes an exception,
            // which runCatching turns into a failed Result.
            uri?.let {
                context.contentResolver.openOutputStream(it)?.use { stream ->
                    if (!compress(Bitmap.CompressFormat.PNG, 100, stream)) throw Exception("Failed to save bitmap")
                } ?: throw Exception("Failed to obtain output stream")
            } ?: throw Exception("Failed to create MediaStore entry")
        } else {
            val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            // The result of mkdirs is not checked; if the folder is still missing, the
            // FileOutputStream below throws and the Result fails.
            if (!picturesDir.exists()) picturesDir.mkdirs()
            val image = File(picturesDir, fileName)
            FileOutputStream(image).use { stream ->
                if (!compress(Bitmap.CompressFormat.PNG, 100, stream)) throw Exception("Failed to save bitmap")
            }
            // The scan is started without a callback, so success is returned before the scanner
            // has indexed the file.
            MediaScannerConnection.scanFile(context, arrayOf(image.absolutePath), arrayOf("image/png"), null)
        }
        // This line runs only when no step has thrown, so a successful Result always holds true.
        true
    }
}
