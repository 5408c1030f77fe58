/*
 * Shows an edit box and a row of colour swatches built from the text_colors array. When a TextData
 * is passed as the "text_data" argument, the box and colour start from it. Each swatch tap goes
 * through selectColor, which stores the colour, previews it and redraws the ring on every swatch.
 * On OK an empty text just removes the fragment. Otherwise the message and colour are written into
 * the TextData, created with a default size when needed, and handed to the listener.
 */
package com.selvinix.ltbtext;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.R;

/**
 * Types a text and picks its colour. OK hands the text to the listener: a new TextData, or, when a
 * "text_data" argument was given, that same instance with the new message and colour.
 */
public class FontFragment extends Fragment {

    public interface FontChoosedListener {
        void onOk(TextData textData);
    }

    /**
     * Must be set before OK is pressed, because onOkClicked calls it without a null check.
     */
    FontChoosedListener fontChoosedListener;
    /**
     * Null until it is given as an argument or created on the first non-empty OK; later OKs update
     * that same instance.
     */
    TextData textData;
    EditText editText;
    LinearLayout colorLayout;
    int[] colors;
    int selectedColor;

    public void setFontChoosedListener(FontChoosedListener fontChoosedListener) {
        this.fontChoosedListener = fontChoosedListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_font_fragment, container, false);
        editText = (EditText) view.findViewById(R.id.text_font_edit);
        colorLayout = view.findViewById(R.id.text_font_colors);

        TypedArray array = getResources().obtainTypedArray(R.array.text_colors);
        colors = new int[array.length()];
        for (int i = 0; i < colors.length; i++) {
            // 0 is the fallback colour for an undefined entry.
            colors[i] = array.getColor(i, 0);
        }
        // Recycled once it has been read, as TypedArray requires.
        array.recycle();
        // The array must hold at least one colour; the first one is the default for a new text.
        selectedColor = colors[0];

        if (getArguments() != null) {
            textData = (TextData) getArguments().getSerializable("text_data");
        }
        if (textData != null) {
            editText.setText(textData.message);
            editText.setSelection(textData.message.length());
            // An edited text keeps its colour even when that colour is not in the palette; then no
            // swatch gets a ring.
            selectedColor = textData.textPaint.getColor();
        }

        int size = getResources().getDimensionPixelSize(R.dimen.text_swatch_size);
        for (int i = 0; i < colors.length; i++) {
            final int color = colors[i];
            View swatch = new View(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Margins of a quarter swatch on each side: 12 px for a 48 px swatch.
            params.setMargins(size / 4, 0, size / 4, 0);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectColor(color);
                }
            });
            // Swatches are added in palette order, so child i of colorLayout matches colors[i],
            // which selectColor relies on.
            colorLayout.addView(swatch, params);
        }
        // Called only after all swatches exist, because selectColor reads each child's width.
        selectColor(selectedColor);

        view.findViewById(R.id.text_font_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOkClicked();
            }
        });
        return view;
    }

    // the chosen colour is marked with a white ring and previewed in the edit box
    void selectColor(int color) {
        selectedColor = color;
        editText.setTextColor(color);
        for (int i = 0; i < colors.length; i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(colors[i]);
            if (colors[i] == color) {
                // The ring is an eighth of the swatch width, 6 px on a 48 px swatch. If the
                // palette repeats a colour, every copy gets a ring.
                drawable.setStroke(colorLayout.getChildAt(i).getLayoutParams().width / 8, 0xffffffff);
            }
            // A new drawable for each swatch also removes the ring from the previous choice.
            colorLayout.getChildAt(i).setBackground(drawable);
        }
    }

    void onOkClicked() {
        String message = editText.getText().toString();
        if (message.length() == 0) {
            // nothing to add: just close
            getParentFragmentManager().beginTransaction().remove(this).commit();
            return;
        }
        if (textData == null) {
            textData = new TextData();
            // The size is set only when the text is created, so an edit keeps the text's size.
            textData.textPaint.setTextSize(getResources().getDimension(R.dimen.text_default_size));
        }
        textData.message = message;
        textData.textPaint.setColor(selectedColor);
        // For an edit this is the caller's own instance, which CustomRelativeLayout.addTextView
        // recognises and redraws in place.
        fontChoosedListener.onOk(textData);
    }
}
