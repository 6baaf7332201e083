/*
 * Shows the pages of a local PDF file as a horizontal strip of thumbnails with one enlarged
 * preview, and lets the user tick up to five pages to hand back as PNG files. onCreate reads the
 * path from the arguments and starts LoadTask, which opens a PdfRenderer off the main thread. When
 * LoadTask finishes, the adapter is refreshed and getItemCount picks up the page count. Every
 * thumbnail, the preview and the export are loaded by Glide from a PdfModel built from the shared
 * renderer and a page string formatted with the page index. The insert button runs getPdfPagePath,
 * which renders the checked pages to temporary PNGs and passes them to Callback.onPageSelected.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.view.PdfPreviewItem;
import com.briretix.plogger.upime.UpimeLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfPreview extends Fragment implements View.OnClickListener {

    private static final String TAG = "PdfPreview";
    /**
     * Formatted with a zero-based page index for every PdfModel request, so the strip, the preview
     * and the export all build the same string for the same page.
     */
    static final String PDF_FORMAT_URI = "pdf://docs.example/page?%d";
    Context mContext;
    public static final String EXTRA_FILEPATH = "file path";
    PdfCallback mPdfCallback;
    ImageView mPreview;
    RecyclerView recyclerView;

    TextView mTvTitle;
    TextView mTvCheckCount;
    CheckBox mCheckAll;

    View mView;

    /**
     * Divisor for the requested image height: at 1.0 a 300-wide thumbnail is requested as 300 by
     * 300 and the preview as 700 by 700. Nothing in this class changes it.
     */
    private float mPageRatio = 1.0f;
    private int mPreviewMinWidth  = 700;
    private TextView mTvInsert;
    /**
     * Copy of the renderer's page count, refreshed in getItemCount; checkAll uses it as the upper
     * limit when filling the selection.
     */
    private int mTotalPdfNum = 0;

    /**
     * Last page handed to mPdfCallback.loadData; onDestroy closes it before closing the renderer.
     */
    PdfRenderer.Page currentPage;

    /**
     * Result entry for one exported page: the absolute path of the temporary PNG and the bitmap
     * size in pixels.
     */
    public static class PdfItem {
        public String path;
        public int width;
        public int height;

    }

    public interface Callback {
        public void onClose();

        public void onPageSelected(List<PdfItem> list);
    }

    private Callback callback;

    PdfRenderer mRenderer;
    ParcelFileDescriptor mDescriptor;
    PdfPagerAdapter mAdapter;
    String pdfPath;

    /**
     * The path goes into the arguments bundle so onCreate can read it back, also when the fragment
     * is recreated.
     */
    public static PdfPreview newInstance(String path) {
        PdfPreview preview = new PdfPreview();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_FILEPATH, path);
        preview.setArguments(bundle);
        return preview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        pdfPath = getArguments().getString(EXTRA_FILEPATH);

        // Keeps the page reported through the callback so it can be closed on destroy.
        mPdfCallback = new PdfCallback() {
            @Override
            public void loadData(PdfRenderer.Page data) {
                currentPage = data;
            }
        };

        // Started before onCreateView runs; its onPostExecute runs later on the main thread and
        // relies on mAdapter having been created there by then.
        new LoadTask().execute();
    }

    /**
     * Opens the renderer in the background behind a cancelable progress dialog, then refreshes the
     * adapter so the pages appear.
     */
    class LoadTask extends AsyncTask {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(mContext, ProgressDialog.THEME_TRADITIONAL);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();
        }

        @Override
        protected void onPostExecute(Object o) {
            dialog.dismiss();
            mAdapter.notifyDataSetChanged();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // On success the descriptor is left open because the renderer reads from it.
            try {
                File file = new File(pdfPath);
                mDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                mRenderer = new PdfRenderer(mDescriptor);
            } catch (Exception ex) {
                UpimeLog.e(TAG, ex);
                // If the file opened but no renderer could be built, the descriptor is closed and
                // cleared; mRenderer stays null, so getItemCount returns 0 and the strip stays
                // empty.
                if (mRenderer == null && mDescriptor != null) {
                    try {
                        mDescriptor.close();
                    } catch (IOException e) {
                        UpimeLog.e(TAG, e);
                    }
                    mDescriptor = null;
                }
            }
            return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        mView = inflater.inflate(R.layout.fragment_pdf_preview, null);
        mPreview = mView.findViewById(R.id.preview);

        recyclerView = mView.findViewById(R.id.recyclerview);
        HorizontalLayout = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(HorizontalLayout);

        mAdapter = new PdfPagerAdapter();
        recyclerView.setAdapter(mAdapter);

        mTvTitle = mView.findViewById(R.id.tv_title);
        mTvCheckCount = mView.findViewById(R.id.tv_check_count);

        // Shows only the file name: for "/sdcard/docs/a.pdf" the text after the last separator is
        // "a.pdf"; with no separator lastIndexOf gives -1, so the whole path is shown.
        mTvTitle.setText(pdfPath.substring(pdfPath.lastIndexOf(File.separatorChar) + 1));

        // The counter starts at zero checked pages.
        mTvCheckCount.setText(getString(R.string.pdf_limit, 0));

        mCheckAll = (CheckBox) mView.findViewById(R.id.cb_checkall);
        mCheckAll.setOnClickListener(this);
        mView.findViewById(R.id.ib_left).setOnClickListener(this);
        mView.findViewById(R.id.ib_right).setOnClickListener(this);
        mView.findViewById(R.id.ib_close).setOnClickListener(this);

        mTvInsert = (TextView) mView.findViewById(R.id.tv_insert);
        mTvInsert.setOnClickListener(this);
        // Insert stays disabled and grey until updateTvInsertStatus sees at least one checked
        // page.
        mTvInsert.setEnabled(false);
        mTvInsert.setBackgroundColor(Color.GRAY);

        return mView;
    }

    @Override
    public void onDestroy() {
        // The open page is closed before the renderer that produced it.
        if (mRenderer != null) {
            if (currentPage != null) {
                currentPage.close();
            }
            mRenderer.close();
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_right) {
            // The side buttons scroll the strip by a fixed 100 pixels per press.
            recyclerView.smoothScrollBy(100, 0);
        } else if (id == R.id.ib_left) {
            recyclerView.smoothScrollBy(-100, 0);
        } else if (id == R.id.ib_close) {
            if (callback != null) {
                callback.onClose();
            }
        } else if (id == R.id.cb_checkall) {
            mAdapter.checkAll(mCheckAll.isChecked());
        } else if (id == R.id.tv_insert) {
            // Exports the checked pages; the result arrives through onPdfPrepared.
            mAdapter.getPdfPagePath();
        }
    }

    LinearLayoutManager HorizontalLayout;

    /**
     * Forwards the exported pages to the host callback; with no callback set, the list is dropped.
     */
    private void onPdfPrepared(List<PdfItem> list) {
        if (callback != null) {
            callback.onPageSelected(list);
        }
    }

    /**
     * Binds one PdfPreviewItem per page and holds the selection state: mSelectPos is the page in
     * the large preview, and mChecked holds the checked page indices in the order they were
     * checked.
     */
    class PdfPagerAdapter extends RecyclerView.Adapter<PdfPagerAdapter.Holder> implements PdfPreviewItem.Listener {

        int mSelectPos = 0;
        List<Integer> mChecked = new ArrayList<>();
        ProgressDialog progressDialog;

        /**
         * Renders each checked page as a full bitmap, writes it to a temporary PNG and collects
         * the path and size. A page whose bitmap cannot be loaded or written is logged and
         * skipped, so the list can be shorter than the selection. Pages come out in mChecked
         * order: checking page 3 and then page 1 yields their files in that order.
         */
        public void getPdfPagePath() {
            // The checked indices are copied into an array when execute is called, so checks made
            // during the export do not change it.
            new AsyncTask<Integer, Integer, List<PdfItem>>() {

                @Override
                protected void onPreExecute() {
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage(mContext.getResources().getString(R.string.inserting_now));
                    progressDialog.setIndeterminate(false);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(List<PdfItem> list) {
                    onPdfPrepared(list);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                protected List<PdfItem> doInBackground(Integer... integers) {
                    //收集所有页面路径，插入画板
                    List<PdfItem> list = new ArrayList<>();
                    for (int i : integers) {
                        Bitmap bitmap = null;
                        try {
                            // submit().get() blocks this worker thread until Glide delivers the
                            // bitmap, which is why this loop runs in doInBackground.
                            bitmap = Glide.with(mContext).asBitmap()
                                .load(new PdfModel(mContext, mRenderer, String.format(PDF_FORMAT_URI, i), pdfPath, mPdfCallback))
                                .submit()
                                .get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (bitmap == null) {
                            UpimeLog.w(TAG, "get pdf bitmap is null:" + i);
                        } else {
                            FileOutputStream fos = null;
                            try {
                                // createTempFile adds a unique part to the "pdf"+index prefix, so
                                // repeated exports of the same page do not overwrite each other.
                                File file = File.createTempFile("pdf" + i, ".png");
                                fos = new FileOutputStream(file);
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                fos.flush();

                                PdfItem item = new PdfItem();
                                item.path = file.getAbsolutePath();
                                item.width = bitmap.getWidth();
                                item.height = bitmap.getHeight();
                                list.add(item);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // The stream is closed in finally, so a failed compress or flush
                                // still releases the file.
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    return list;
                }
            }.execute(mChecked.toArray(new Integer[0]));
        }

        /**
         * Enables insert only while at least one page is checked.
         */
        private void updateTvInsertStatus() {
            if (mChecked.size() > 0) {
                mTvInsert.setEnabled(true);
                mTvInsert.setBackground(mContext.getDrawable(R.drawable.bg_pdf_insert));
            } else {
                mTvInsert.setEnabled(false);
                mTvInsert.setBackgroundColor(Color.GRAY);
            }
        }

        /**
         * Checking fills the selection with the lowest unchecked indices until it holds five pages
         * or every page: with 10 pages and page 7 already checked, pages 0 to 3 are added.
         * Unchecking clears the list. In other cases the list is left as it is, but the button is
         * still refreshed.
         */
        public void checkAll(boolean check) {
            int oldCount = mChecked.size();
            if (check && oldCount < 5) {
                int i = 0;
                // The bound on mTotalPdfNum covers documents shorter than five pages: with 3
                // pages, only 0, 1 and 2 are added.
                while (mChecked.size() < 5 && (mChecked.size() < mTotalPdfNum)) {
                    if (!mChecked.contains(i)) {
                        mChecked.add(i);
                    }
                    i++;
                }
                notifyDataSetChanged();
                mTvCheckCount.setText(getString(R.string.pdf_limit, mChecked.size()));
            }
            if (!check && oldCount > 0) {
                mChecked.clear();
                notifyDataSetChanged();
                mTvCheckCount.setText(getString(R.string.pdf_limit, mChecked.size()));
            }

            updateTvInsertStatus();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item layout's root must be a PdfPreviewItem, since it is cast directly and the
            // adapter registers as its listener.
            PdfPreviewItem item = (PdfPreviewItem) LayoutInflater.from(mContext).inflate(R.layout.item_pdf, parent, false);
            item.setListener(this);
            return new Holder(item);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {

            // The thumbnail is requested 300 pixels wide with its height taken from mPageRatio,
            // and shows the pen drawable until the page is rendered.
            Glide.with(mContext)
                .load(new PdfModel(mContext, mRenderer, String.format(PDF_FORMAT_URI, position), pdfPath, mPdfCallback))
                .placeholder(R.drawable.upime_pen)
                .override(300, (int)(300 / mPageRatio))
                .centerInside()
                .into(holder.pdfPreviewItem.getImageView());

            holder.pdfPreviewItem.setPosition(position);
            holder.pdfPreviewItem.setFoucsed(position == mSelectPos);
            holder.pdfPreviewItem.setChecked(mChecked.contains(position));

            // The selected page also refreshes the large preview; using the current preview image
            // as the placeholder avoids a blank frame while the page loads.
            if (position == mSelectPos) {
                Glide.with(mContext)
                    .load(new PdfModel(mContext, mRenderer, String.format(PDF_FORMAT_URI, position), pdfPath, mPdfCallback))
                    .placeholder(mPreview.getDrawable())
                    .override(mPreviewMinWidth, (int)(mPreviewMinWidth / mPageRatio))
                    .centerInside()
                    .into(mPreview);
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 until LoadTask has built a renderer, and stays 0 if opening failed.
            if (mRenderer == null) {
                return 0;
            } else {
                // Also keeps mTotalPdfNum in step with the document for checkAll.
                mTotalPdfNum = mRenderer.getPageCount();
                return mRenderer.getPageCount();
            }
        }

        /**
         * Toggles one page. Adding is refused once five pages are checked, so the item stays
         * unchecked. The select-all box is ticked exactly when the limit of five is reached, and
         * the counter and insert button follow the new count.
         */
        @Override
        public void onClickCheck(PdfPreviewItem item) {
            boolean checked = item.getChecked();
            int position = item.getPosition();
            if (checked) {
                // Integer.valueOf selects the remove(Object) overload, so the page number is
                // removed rather than the entry at that list position.
                mChecked.remove(Integer.valueOf(position));
                item.setChecked(false);
            } else {
                if (mChecked.size() < 5) {
                    mChecked.add(position);
                    item.setChecked(true);
                }
            }

            mCheckAll.setChecked(mChecked.size() == 5);
            mTvCheckCount.setText(getString(R.string.pdf_limit, mChecked.size()));
            updateTvInsertStatus();
        }

        /**
         * Moves the preview to the tapped page; tapping the page already shown does nothing.
         */
        @Override
        public void onClick(PdfPreviewItem item) {
            //preview
            if (this.mSelectPos == item.getPosition()) {
                return;
            }
            final int oldpos = this.mSelectPos;
            int oldHolderPos = oldpos;
            // The previously focused row may be off screen and have no holder. In that case
            // notifyItemChanged rebinds it later, and onBindViewHolder then compares against the
            // updated mSelectPos and drops its focus.
            Holder holder = (Holder)recyclerView.findViewHolderForLayoutPosition(oldHolderPos);
            if (holder != null) {
                holder.pdfPreviewItem.setFoucsed(false);
            } else {
                mAdapter.notifyItemChanged(oldHolderPos);
            }
            this.mSelectPos = item.getPosition();
            item.setFoucsed(true);

            Glide.with(mContext)
                .load(new PdfModel(mContext, mRenderer, String.format(PDF_FORMAT_URI, mSelectPos), pdfPath, mPdfCallback))
                .placeholder(mPreview.getDrawable())
                .override(mPreviewMinWidth, (int)(mPreviewMinWidth / mPageRatio))
                .centerInside()
                .into(mPreview);
        }


        /**
         * The holder expects the item view itself to be a PdfPreviewItem.
         */
        public class Holder extends RecyclerView.ViewHolder {

            PdfPreviewItem pdfPreviewItem;

            public Holder(View itemView) {
                super(itemView);
                pdfPreviewItem = (PdfPreviewItem) itemView;
            }

        }
    }

    /**
     * The host receives close and page-selection events; without one, both are ignored.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

}
