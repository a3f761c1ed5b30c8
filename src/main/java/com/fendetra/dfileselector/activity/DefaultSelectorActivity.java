package com.fendetra.dfileselector.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendetra.dfileselector.R;
import com.fendetra.dfileselector.adapter.FileListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * File picker over the external storage. It opens at the storage root and lists folders first, then
 * files, each by name. A tap on a folder opens it; the upper-level row and Back go one folder up.
 * The ticks are kept while browsing. Submit returns RESULT_OK with the ticked absolute paths (read
 * back with getDataFromIntent); the title bar's back icon, or Back at the root, returns
 * RESULT_CANCELED.
 */
public class DefaultSelectorActivity extends AppCompatActivity {

    /**
     * Request code of every start; the callers' onActivityResult checks 255.
     */
    private static final int REQUEST_CODE = 255;
    private static final String KEY_SINGLE = "key_single";
    private static final String KEY_SELECT_FILE = "key_select_file";
    private static final String KEY_MAX_COUNT = "key_max_count";
    private static final String KEY_PATHS = "key_paths";
    private static final String KEY_CURRENT_DIR = "key_current_dir";

    private static final Comparator<File> NAME_ORDER = new Comparator<File>() {
        @Override
        public int compare(File f1, File f2) {
            return String.CASE_INSENSITIVE_ORDER.compare(f1.getName(), f2.getName());
        }
    };

    /**
     * Opens the picker for a result under request code 255.
     *
     * @param isSingle     true keeps one tick at a time, false allows several
     * @param isSelectFile true picks files, false picks folders
     * @param maxCount     the most paths that can be ticked at once
     */
    public static void startActivityForResult(Activity activity, boolean isSingle, boolean isSelectFile, int maxCount) {
        Intent intent = new Intent(activity, DefaultSelectorActivity.class);
        intent.putExtra(KEY_SINGLE, isSingle);
        intent.putExtra(KEY_SELECT_FILE, isSelectFile);
        intent.putExtra(KEY_MAX_COUNT, maxCount);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * @return the absolute paths submitted, or null when the intent carries none
     */
    public static ArrayList<String> getDataFromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        return data.getStringArrayListExtra(KEY_PATHS);
    }

    private boolean mSingle;
    private boolean mSelectFile;
    private int mMaxCount;
    private File mRootDir;
    private File mCurrentDir;
    private final ArrayList<String> mSelectPaths = new ArrayList<String>();

    private RecyclerView mRecyclerView;
    private FileListAdapter mAdapter;
    private TextView mEmptyView;
    private TextView mSubmitView;
    private TextView mHeadBackView;
    private TextView mHeadPathView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dfileselector_activity_file_selector);
        Intent intent = getIntent();
        mSingle = intent.getBooleanExtra(KEY_SINGLE, false);
        mSelectFile = intent.getBooleanExtra(KEY_SELECT_FILE, true);
        mMaxCount = intent.getIntExtra(KEY_MAX_COUNT, Integer.MAX_VALUE);
        mRootDir = Environment.getExternalStorageDirectory();
        mCurrentDir = mRootDir;
        // After a configuration change, reopen the same folder with the same ticks.
        if (savedInstanceState != null) {
            String currentDir = savedInstanceState.getString(KEY_CURRENT_DIR);
            if (currentDir != null) {
                mCurrentDir = new File(currentDir);
            }
            ArrayList<String> paths = savedInstanceState.getStringArrayList(KEY_PATHS);
            if (paths != null) {
                mSelectPaths.addAll(paths);
            }
        }

        mRecyclerView = (RecyclerView) findViewById(R.id.file_recycler_view);
        mEmptyView = (TextView) findViewById(R.id.file_empty_text_view);
        mSubmitView = (TextView) findViewById(R.id.file_submit_text_view);
        mHeadBackView = (TextView) findViewById(R.id.head_back_text_view);
        mHeadPathView = (TextView) findViewById(R.id.head_path_text_view);

        mAdapter = new FileListAdapter(mSelectPaths, mSelectFile, new FileListAdapter.OnFileItemListener() {
            @Override
            public void onItemClick(File file) {
                if (file.isDirectory()) {
                    showFolder(file);
                } else if (mSelectFile) {
                    toggleSelect(file);
                }
            }

            @Override
            public void onCheckClick(File file) {
                toggleSelect(file);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        findViewById(R.id.activity_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        findViewById(R.id.head_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goUpperLevel();
            }
        });
        mSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        showFolder(mCurrentDir);
        updateSubmitText();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CURRENT_DIR, mCurrentDir.getAbsolutePath());
        outState.putStringArrayList(KEY_PATHS, mSelectPaths);
    }

    @Override
    public void onBackPressed() {
        if (isRoot()) {
            cancel();
        } else {
            goUpperLevel();
        }
    }

    private boolean isRoot() {
        return mCurrentDir.equals(mRootDir) || mCurrentDir.getParentFile() == null;
    }

    /**
     * Lists a folder: folders first, then files, each by name without case. A folder that cannot be
     * read shows as empty.
     */
    private void showFolder(File dir) {
        mCurrentDir = dir;
        List<File> folders = new ArrayList<File>();
        List<File> files = new ArrayList<File>();
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    folders.add(child);
                } else {
                    files.add(child);
                }
            }
        }
        Collections.sort(folders, NAME_ORDER);
        Collections.sort(files, NAME_ORDER);
        folders.addAll(files);
        mAdapter.setFiles(folders);
        mRecyclerView.scrollToPosition(0);
        mEmptyView.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);
        mHeadPathView.setText(dir.getAbsolutePath());
        // There is no upper level above the storage root.
        mHeadBackView.setVisibility(isRoot() ? View.GONE : View.VISIBLE);
    }

    private void goUpperLevel() {
        if (!isRoot()) {
            showFolder(mCurrentDir.getParentFile());
        }
    }

    /**
     * Ticks or unticks a path. In single mode a new tick replaces the old one; otherwise a tick
     * beyond maxCount is refused.
     */
    private void toggleSelect(File file) {
        String path = file.getAbsolutePath();
        if (mSelectPaths.contains(path)) {
            mSelectPaths.remove(path);
        } else if (mSingle) {
            mSelectPaths.clear();
            mSelectPaths.add(path);
        } else if (mSelectPaths.size() < mMaxCount) {
            mSelectPaths.add(path);
        } else {
            Toast.makeText(this, "最多选择" + mMaxCount + "个", Toast.LENGTH_SHORT).show();
        }
        // Redraws every row, which also resets a check box that toggled itself on a refused tick.
        mAdapter.notifyDataSetChanged();
        updateSubmitText();
    }

    private void updateSubmitText() {
        String submit = getString(R.string.dfileselector_file_submit);
        mSubmitView.setText(mSelectPaths.isEmpty() ? submit : submit + "(" + mSelectPaths.size() + ")");
    }

    private void submit() {
        Intent data = new Intent();
        data.putStringArrayListExtra(KEY_PATHS, new ArrayList<String>(mSelectPaths));
        setResult(RESULT_OK, data);
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
