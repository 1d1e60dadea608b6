/*
 * Shows the saved images from the app's folder in a single horizontal row, newest first. Once the
 * view exists, a delayed task on the main thread's Handler picks the folder by Android version and
 * lists it. It sorts the files with FileDateComparator and builds one FrameItem per file, holding
 * the index and absolute path. Those items feed CreationsAdapter, whose click listener is a
 * CreationsListener bound to this fragment. onDestroyView removes the pending task, so the folder
 * is never read after the views are gone.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import common.FrameItem;

public class Creations extends Fragment {
    public File appDir;
    public File[] files;

    public RecyclerView recyclerView;
    public CreationsAdapter adapter;
    public final ArrayList frames = new ArrayList<FrameItem>();
    public ArrayList<FrameItem> frameItems;
    /**
     * Arrays parallel to frameItems: index i holds the path and name of the i-th file in sorted
     * order.
     */
    public String[] filePaths, fileNames;
    public TextView emptyView;
    public final Handler handler = new Handler();



    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list, container, false);
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emptyView = view.findViewById(R.id.nocre);
        recyclerView = view.findViewById(R.id.recycler_view);
        Context appContext = getActivity();
        new ProgressDialog(appContext);
        appContext.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        frameItems = new ArrayList<>();

        // The folder is read 5000 ms after the view is created, on the main thread's Handler,
        // unless the view is destroyed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();

                // From Android 10 the folder lives under the public DCIM directory; older versions
                // use a folder of the same name at the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String content = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM) + File.separator + "Fernhill";
                    appDir = new File(content);
                } else {
                    appDir = new File(rootDir, "Fernhill");
                }

                // listFiles returns null when the folder is missing or cannot be read, which shows
                // the empty message. An existing but empty folder gives a zero-length array, so
                // the message is hidden and the list is empty.
                files = appDir.listFiles();
                if (files != null) {
                    emptyView.setVisibility(View.GONE);
                    filePaths = new String[files.length];
                    fileNames = new String[files.length];


                    String logTag = "this.listFile.length " + files.length;
                    Log.d(logTag, "i: " + files.length);
                    // After sorting, index 0 is the most recently modified file. Files with equal
                    // times keep their listed order, because Arrays.sort on objects is stable.
                    Arrays.sort(files, new FileDateComparator());
                    // Only logs each file's modification time; it changes nothing.
                    for (int i = 0; i < files.length; i++) {
                        Log.d("FilePathStrings[i]: " + i, "i: " + i);
                        long lastModified = files[i].lastModified();
                        Log.i("Pre sorted","File last modified @ : "+ new Date(lastModified).toString());

                    }

                    for (int i = 0; i < files.length; i++) {
                        String path = files[i].getAbsolutePath();
                        final FrameItem frameItem = new FrameItem(i, path);
                        frameItems.add(frameItem);

                        filePaths[i] = files[i].getAbsolutePath();
                        fileNames[i] = files[i].getName();
                    }
                    // One span with horizontal orientation lays the images out in one scrolling
                    // row.
                    final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, RecyclerView.HORIZONTAL);
                    recyclerView.setLayoutManager(staggeredGridLayoutManager);
                    recyclerView.setItemAnimator(null);

                    System.out.println("frames" + frames.size());
                    adapter = new CreationsAdapter(getActivity(), frameItems);
                    recyclerView.setAdapter(adapter);
                    adapter.listener = new CreationsListener(Creations.this);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }

            }
        }, 5000);



    }

    @Override
    public final void onDestroyView() {
        // A null token removes every callback and message on this Handler, including the delayed
        // folder read.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }


}
