/*
 * Maps a File to one of the library's drawable ids for FileListAdapter's row icon, deciding only
 * from null, isDirectory, and the text after the last dot of the name.
 */
package com.fendetra.dfileselector.provide.icon;

import android.content.Context;

import com.fendetra.dfileselector.R;

import java.io.File;
import java.util.Locale;

/**
 * Default icons by file extension, compared without case. A folder gets the folder icon, a file
 * with no or an unknown extension the question-mark (yiwen) icon, and a null file the unknown
 * icon.
 */
public class FileIconProvideDefault implements FileIconProvide {

    @Override
    public int getFileDrawableResId(Context context, File file) {
        // Checked first so no File method is called on null.
        if (file == null) {
            return R.drawable.dfileselector_file_type_unknow;
        }
        // Checked before the name, so a folder named backup.zip still gets the folder icon.
        if (file.isDirectory()) {
            return R.drawable.dfileselector_file_type_folder;
        }
        String name = file.getName();
        // Only the last dot counts: archive.tar.gz gives gz, so the archive icon; a name with no
        // dot or ending in a dot gives an empty extension, which falls to default.
        int dot = name.lastIndexOf('.');
        // Locale.ROOT keeps case folding fixed; under a Turkish default locale GIF would lower to
        // a dotless-i form and miss the png case.
        String extension = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        // Several extensions share one icon through fall-through, such as wps with doc and webp
        // with png.
        switch (extension) {
            case "apk":
                return R.drawable.dfileselector_file_type_apk;
            case "doc":
            case "docx":
            case "wps":
                return R.drawable.dfileselector_file_type_doc;
            case "htm":
            case "html":
                return R.drawable.dfileselector_file_type_htm;
            case "mp3":
            case "m4a":
            case "aac":
            case "wav":
            case "amr":
            case "flac":
            case "ogg":
            case "wma":
                return R.drawable.dfileselector_file_type_mp3;
            case "mp4":
            case "3gp":
            case "avi":
            case "mkv":
            case "mov":
            case "flv":
            case "wmv":
            case "rmvb":
            case "webm":
                return R.drawable.dfileselector_file_type_mp4;
            case "pdf":
                return R.drawable.dfileselector_file_type_pdf;
            case "png":
            case "jpg":
            case "jpeg":
            case "gif":
            case "bmp":
            case "webp":
                return R.drawable.dfileselector_file_type_png;
            case "ppt":
            case "pptx":
                return R.drawable.dfileselector_file_type_ppt;
            case "rar":
            case "zip":
            case "7z":
            case "tar":
            case "gz":
                return R.drawable.dfileselector_file_type_rar;
            case "txt":
            case "log":
                return R.drawable.dfileselector_file_type_txt;
            case "xls":
            case "xlsx":
                return R.drawable.dfileselector_file_type_xls;
            case "xml":
                return R.drawable.dfileselector_file_type_xml;
            default:
                return R.drawable.dfileselector_file_type_yiwen;
        }
    }
}
