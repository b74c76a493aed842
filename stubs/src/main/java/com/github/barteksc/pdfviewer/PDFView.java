// Stand-in for the PDF viewer library (not served here). It draws no pixels, since a renderer is
// not rebuilt; the rest is real: it reads the asset, counts its pages with PDFBox, keeps the
// current page within the document and reports load and page changes on the main looper.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPageChangeListener onPageChangeListener;
    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public int getPageCount() {
        return pageCount;
    }

    public void jumpTo(int page) {
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        final int shown = currentPage;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onPageChangeListener != null)
                    onPageChangeListener.onPageChanged(shown, pageCount);
            }
        });
    }

    public class Configurator {
        private final String assetName;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        // Layout options of the drawn pages: nothing is drawn here, so they change nothing.
        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator pageSnap(boolean pageSnap) {
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        public Configurator pageFling(boolean pageFling) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        /**
         * The asset is read and its pages counted at once on the calling thread, while the library
         * decodes the document in a background task; only the callbacks are posted here.
         */
        public void load() {
            try (InputStream in = getContext().getAssets().open(assetName);
                 PDDocument document = Loader.loadPDF(in.readAllBytes())) {
                pageCount = document.getNumberOfPages();
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read the PDF asset " + assetName, e);
            }
            PDFView.this.onPageChangeListener = onPageChangeListener;
            final OnLoadCompleteListener loadListener = onLoadCompleteListener;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (loadListener != null)
                        loadListener.loadComplete(pageCount);
                }
            });
            jumpTo(defaultPage);
        }
    }
}
