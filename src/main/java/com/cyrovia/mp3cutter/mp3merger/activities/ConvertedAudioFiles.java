/*
 * Lists the saved .mp3 and .wav files, loads ads, and lets the user play, share, sort or delete
 * the files. The file list is kept twice: mySongs holds only the files, and convertedSongsList
 * holds row models for the adapter, with one ad row at index 3 once there are more than three
 * rows. Every sort or delete changes both lists in the same way and then calls
 * addNativeAdsRecycler before notifying the adapter, so that exactly one ad row stays in place. A
 * long press switches the toolbar between the sort button and a delete-all button, and back
 * navigation leaves that mode before it closes the screen.
 */
package com.cyrovia.mp3cutter.mp3merger.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.realpacific.clickshrinkeffect.ClickShrinkUtils;
import com.cyrovia.mp3cutter.mp3merger.R;
import com.cyrovia.mp3cutter.mp3merger.adapterClasses.ConvertedAudioAdapter;
import com.cyrovia.mp3cutter.mp3merger.ads.NativeAds;
import com.cyrovia.mp3cutter.mp3merger.analytics.Analytics;
import com.cyrovia.mp3cutter.mp3merger.constants.ExtensionKt;
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivityConvertedAudioFilesBinding;
import com.cyrovia.mp3cutter.mp3merger.pojo.ConvertedSongsModel;
import com.cyrovia.mp3cutter.mp3merger.pojo.SortStatus;
import com.cyrovia.mp3cutter.mp3merger.pojo.TYPE;
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Objects;

public class ConvertedAudioFiles extends AppCompatActivity implements ConvertedAudioAdapter.OnClickListener {
    /**
     * Built over convertedSongsList, which it shares with this activity, so every change to that
     * list must be followed by a notify call.
     */
    private ConvertedAudioAdapter adaptor;
    /**
     * Same order as the file rows of convertedSongsList but without the ad row, so an adapter
     * position past the ad is one higher than the matching index here; this list is what the
     * player screen gets.
     */
    private ArrayList<File> mySongs;
    private ActivityConvertedAudioFilesBinding binding;
    private File audioPath;
    /**
     * Adapter rows: one model per file, plus the single ad row that addNativeAdsRecycler places.
     */
    private ArrayList<ConvertedSongsModel> convertedSongsList = new ArrayList<>();

    /**
     * Set by each sort method to the order last chosen; starts as NONE.
     */
    private SortStatus status = SortStatus.NONE;
    private ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Filled by the loadAds callback when a native ad arrives.
     */
    private NativeAd currentNativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConvertedAudioFilesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The shimmer placeholder shows while the native ad loads; loadAds hides it when no ad
        // will be requested.
        shimmerFrameLayout = binding.saveFilesHomeAdLayout.shimmerContainerBig;

        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        loadAds();

        binding.toolbar.toolbarTv.setText("Output Files");
        setSupportActionBar(binding.toolbar.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        if (ExtensionKt.isNetworkConnected(ConvertedAudioFiles.this)) {
            ExtensionKt.showBanner(this, binding.ad.adViewContainer, binding.ad.layoutAdView);
        } else {
            binding.ad.layoutAdView.setVisibility(View.GONE);
        }

        //Analytics
        Analytics analytics = new Analytics(ConvertedAudioFiles.this);
        analytics.sendEventAnalytics("Screen", "ConvertAudiosActivity");

        String audioPathStr = ExtensionKt.getSavedFolderPath(this);
        audioPath = new File(audioPathStr);
        // mkdirs also creates any missing parent folders, so the scan below runs on a folder that
        // exists even on first launch.
        if (!audioPath.exists()) {
            audioPath.mkdirs();
            Log.d("Folder", "Created");
        } else {
            Log.d("Folder", "Not Created");

        }
        binding.toolbar.imgSort.setOnClickListener(view -> showMenu(binding.toolbar.imgSort));
        binding.toolbar.deleteAll.setOnClickListener(view -> deleteListAlert());

        // mySongs is sorted by name before the models are built from it in the same order, so both
        // lists start aligned index by index.
        mySongs = findSongs(audioPath);
        mySongs.sort(Comparator.comparing(File::getName));

        for (int i = 0; i < mySongs.size(); i++) {
            ConvertedSongsModel convertedSongsModel = new ConvertedSongsModel(TYPE.TypeFile, mySongs.get(i).getName());
            // The display date comes from lastModified, and the raw millis are also kept for
            // sortByDate.
            String date = ExtensionKt.formatToDMY(ExtensionKt.millisToDate(mySongs.get(i).lastModified()));
            convertedSongsModel.setDate(date);
            convertedSongsModel.setTime(mySongs.get(i).lastModified());
            convertedSongsModel.setSize(mySongs.get(i).length());
            convertedSongsModel.setPath(mySongs.get(i).getAbsolutePath());
            convertedSongsList.add(convertedSongsModel);
        }
        // Only inserts the ad row when more than three files were found.
        addNativeAdsRecycler();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adaptor = new ConvertedAudioAdapter(ConvertedAudioFiles.this, convertedSongsList, ConvertedAudioFiles.this, binding.noMusicFound);
        binding.recyclerView.setAdapter(adaptor);
        adaptor.notifyDataSetChanged();
        // With no files, the empty-state view and the larger ad container show instead of the
        // list.
        if (adaptor.getItemCount() == 0) {
            binding.noMusicFound.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.saveFileHomeAdConstraint.setVisibility(View.VISIBLE);
        } else {
            binding.noMusicFound.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.saveFileHomeAdConstraint.setVisibility(View.GONE);
        }

    }

    private void showMenu(ImageView imgSort) {
        // The theme wrapper gives the popup popupMenuStyle instead of the activity theme.
        final ContextThemeWrapper ctw = new ContextThemeWrapper(ConvertedAudioFiles.this, R.style.popupMenuStyle);
        PopupMenu menu = new PopupMenu(ctw, imgSort);
        menu.inflate(R.menu.overflow_menu);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.date_menu) {
                    sortByDate();
                } else if (itemId == R.id.name_menu) {
                    sortByName();
                } else if (itemId == R.id.size_menu) {
                    sortBySize();
                }

                // Returning true marks the click as handled, even for an item id not matched
                // above.
                return true;
            }
        });
        // Helper that makes the popup show the icons defined in the menu.
        PopupMenuForceShowIconKt.setForceShowIcon(menu, true);
        menu.show();
    }

    /**
     * Row overflow menu; position is the adapter position and path is the row's absolute file
     * path, both passed on unchanged to delete or share.
     */
    private void showMenuOptions(ConstraintLayout linearLayout, int position, String path) {
        final ContextThemeWrapper ctw = new ContextThemeWrapper(ConvertedAudioFiles.this, R.style.popupMenuStyle);
        PopupMenu menu = new PopupMenu(ctw, linearLayout);
        menu.inflate(R.menu.overflow_share_delete);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.delete_menu) {
                    deleteFileAlert(position, path);
                } else if (itemId == R.id.share_menu) {
                    shareFile(path);
                }
                return true;
            }
        });
        PopupMenuForceShowIconKt.setForceShowIcon(menu, true);
        menu.show();
    }

    private void deleteFileAlert(int position, String path) {
        Dialog dialog = new Dialog(ConvertedAudioFiles.this);

        // Same dialog layout as the delete-all dialog, but with its default heading.
        dialog.setContentView(R.layout.dialog_delete);

        ImageView tvYesDelete = dialog.findViewById(R.id.yes_delete);
        ImageView tvNoDelete = dialog.findViewById(R.id.no_delete);

        ClickShrinkUtils.applyClickShrink(tvNoDelete);
        ClickShrinkUtils.applyClickShrink(tvYesDelete);

        tvYesDelete.setOnClickListener(view -> {
            deleteFile(position, path);
            dialog.dismiss();
        });
        tvNoDelete.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    private void deleteFile(int position, String path) {
        // Example with six files: the ad row sits at 3, so tapping adapter position 5 removes
        // convertedSongsList[5] and mySongs[4], which is the same file.
        int pos = position;
        // rows after the single ad row at index 3 are shifted by one
        if (pos > 2) {
            pos = pos - 1;
        }

        File file = new File(path);
        if (file.exists()) {
            if (file.delete()) {
                mySongs.remove(pos);
                convertedSongsList.remove(position);
                // Removing a row moves the rows after it up, so the ad row is dropped and placed
                // again at index 3, or left out once three or fewer rows remain.
                addNativeAdsRecycler();
                adaptor.notifyDataSetChanged();
                // The list can only be empty after the last file goes, since the ad row is never
                // kept with three or fewer files; the screen then shows the empty state and leaves
                // delete-all mode.
                if (convertedSongsList.isEmpty()) {
                    binding.noMusicFound.setVisibility(View.VISIBLE);
                    binding.saveFileHomeAdConstraint.setVisibility(View.VISIBLE);
                    if (binding.toolbar.deleteAll.getVisibility() == View.VISIBLE) {
                        binding.toolbar.deleteAll.setVisibility(View.GONE);
                        binding.toolbar.imgSort.setVisibility(View.VISIBLE);
                    }
                }

                Toast.makeText(this, "Deleted Successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Failed to delete", Toast.LENGTH_SHORT).show();
            }
        }
        Log.d("POSITION_DELETE", String.valueOf(pos));
    }

    private void deleteListAlert() {
        Dialog dialog = new Dialog(ConvertedAudioFiles.this);

        dialog.setContentView(R.layout.dialog_delete);

        ImageView tvYesDelete = dialog.findViewById(R.id.yes_delete);
        ImageView tvNoDelete = dialog.findViewById(R.id.no_delete);
        // Reuses the single-delete dialog and only swaps its heading text to the whole-list
        // question.
        TextView tvHead = dialog.findViewById(R.id.give_fb);
        tvHead.setText(getString(R.string.are_you_sure_you_want_to_delete_list));

        ClickShrinkUtils.applyClickShrink(tvNoDelete);
        ClickShrinkUtils.applyClickShrink(tvYesDelete);

        tvYesDelete.setOnClickListener(view -> {
            deleteList();
            dialog.dismiss();
        });
        tvNoDelete.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    private void deleteList() {
        // Walks mySongs instead of the adapter rows, so the ad row is never handled as a file.
        for (int i = 0; i < mySongs.size(); i++) {
            File songFile = new File(mySongs.get(i).getPath());
            if (songFile.exists()) {
                if (songFile.delete()) {
                    // Only the deleted file's row and entry go; files that failed stay listed.
                    convertedSongsList.removeIf(song -> songFile.getAbsolutePath().equals(song.getPath()));
                    // The post-decrement steps i back by one after the removal, so the file that
                    // moves into slot i is checked next instead of skipped.
                    mySongs.remove(i--);
                    addNativeAdsRecycler();
                    adaptor.notifyDataSetChanged();
                    if (convertedSongsList.isEmpty()) {
                        binding.noMusicFound.setVisibility(View.VISIBLE);
                        binding.saveFileHomeAdConstraint.setVisibility(View.VISIBLE);
                        if (binding.toolbar.deleteAll.getVisibility() == View.VISIBLE) {
                            binding.toolbar.deleteAll.setVisibility(View.GONE);
                            binding.toolbar.imgSort.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    Toast.makeText(this, "Failed to delete", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void shareFile(String file) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("audio/*");
        // Lets the receiving app read the content URI without any storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                this,
                getApplicationContext().getPackageName() + ".fileprovider",
                new File(Objects.requireNonNull(file))));
        startActivity(Intent.createChooser(intent, "Share Audio File"));
    }

    public void sortByName() {
        status = SortStatus.ByName;
        // Ascending order for both lists; the ad row is sorted like the others and then moved back
        // to index 3 by addNativeAdsRecycler.
        convertedSongsList.sort((o1, o2) -> (o1.getFile().compareTo(o2.getFile())));
        mySongs.sort((o1, o2) -> (o1.getName().compareTo(o2.getName())));
        addNativeAdsRecycler();
        adaptor.notifyDataSetChanged();

    }

    public void sortByDate() {
        status = SortStatus.ByDate;
        // Newest first: o2 comes before o1 in the compare, and mySongs uses the same key from
        // lastModified so both lists stay aligned.
        convertedSongsList.sort((o1, o2) -> Long.compare(o2.getTime(), o1.getTime()));
        mySongs.sort((o1, o2) -> Long.compare(o2.lastModified(), o1.lastModified()));
        addNativeAdsRecycler();
        adaptor.notifyDataSetChanged();
    }

    public void sortBySize() {
        status = SortStatus.BySize;
        // Largest first; the model size and File.length are the same value, set when the models
        // were built.
        convertedSongsList.sort((o1, o2) -> Long.compare(o2.getSize(), o1.getSize()));
        mySongs.sort((o1, o2) -> Long.compare(o2.length(), o1.length()));
        addNativeAdsRecycler();
        adaptor.notifyDataSetChanged();
    }

    private void addNativeAdsRecycler() {
        // Stepping i back after each removal makes sure no row is skipped, so every ad row is
        // removed, not only the first.
        for (int i = 0; i < convertedSongsList.size(); i++) {
            if (convertedSongsList.get(i).getType() == TYPE.TypeAd) {
                convertedSongsList.remove(i);
                i--;
            }
        }
        // Example: with four files the ad goes to index 3 and the fourth file moves to index 4;
        // with exactly three files no ad row is added.
        if (convertedSongsList.size() > 3) {
            convertedSongsList.add(3, new ConvertedSongsModel(TYPE.TypeAd, ""));
        }
    }

    public ArrayList<File> findSongs(File root) {
        ArrayList<File> al = new ArrayList<>();
        // listFiles gives null when root is not a folder or cannot be read, and the result is then
        // an empty list.
        File[] files = root.listFiles();
        if (files != null) {
            for (File singleFile : files) {
                // Searches all non-hidden subfolders recursively, so files in nested folders are
                // listed as well.
                if (singleFile.isDirectory() && !singleFile.isHidden()) {
                    al.addAll(findSongs(singleFile));
                } else {
                    // The suffix check is case-sensitive, so a name ending in ".MP3" is left out.
                    if (singleFile.getName().endsWith(".mp3") || singleFile.getName().endsWith(".wav")) {
                        al.add(singleFile);
                    }
                }
            }
        }
        return al;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Goes through onBackPressed so the up arrow leaves delete-all mode first, as the back
            // key does.
            onBackPressed();
        }
        return false;
    }

    @Override
    public void onClickListener(int position) {
        int pos = position;
        // rows after the single ad row at index 3 are shifted by one
        if (position > 2) {
            pos = position - 1;
        }
        Log.d("POSITION_TEST", String.valueOf(pos));
        // The player gets the whole file list as a Serializable extra and the mapped index into
        // it, not the adapter position.
        startActivity(new Intent(getApplicationContext(), MusicPlayerActivity.class).putExtra("pos", pos).putExtra("songlist", mySongs));
    }

    @Override
    public void onClickListenerMenu(int position, ConstraintLayout linearLayout, String path) {
        showMenuOptions(linearLayout, position, path);
    }

    @Override
    public void onLongClickListener(int position) {
        // The pressed position is not used; any long press switches between the sort button and
        // the delete-all button.
        if (binding.toolbar.deleteAll.getVisibility() == View.VISIBLE) {
            binding.toolbar.deleteAll.setVisibility(View.GONE);
            binding.toolbar.imgSort.setVisibility(View.VISIBLE);
        } else {
            binding.toolbar.deleteAll.setVisibility(View.VISIBLE);
            binding.toolbar.imgSort.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (binding.toolbar.deleteAll.getVisibility() == View.VISIBLE) {
            binding.toolbar.deleteAll.setVisibility(View.GONE);
            binding.toolbar.imgSort.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();

        }
    }

    private void loadAds() {
        // A native ad is requested only with a network connection and when the remote config value
        // for the output-screen native ad is 1.
        if (ExtensionKt.isNetworkConnected(this) && (RemoteConfigClient.INSTANCE.getRemoteAdSettings().getOutputNative().getValue() == 1)) {
            NativeAds.loadNativeAd(shimmerFrameLayout, this, nativeAd -> {
                currentNativeAd = nativeAd;
                // The callback is a Kotlin function returning Unit, so from Java it must return
                // null.
                return null;
            }, null, R.string.admob_native_ad_id_output_folder);

        } else {
            shimmerFrameLayout.setVisibility(View.GONE);
        }

    }


}
