/*
 * Compound view that inflates a layout holding an EditText and a clear button into itself, then
 * shows the button only while the text is non-empty. Tapping the button empties the text and
 * returns focus to the field. The remaining public methods pass through to the inner EditText.
 */
package com.norritec.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import res.Ids;
import res.Layouts;

public class ClearableEditText extends RelativeLayout {
    EditText editText;
    Button clearButton;
    LayoutInflater inflater = null;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors run the same setup, so the view behaves the same whichever one
        // inflation calls.
        initView();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    void setupClearButton() {
        clearButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing the text fires onTextChanged with length 0, which hides the
                        // button again.
                        editText.setText("");
                        editText.requestFocus();
                    }
                }
        );
    }

    void initView() {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children become children of this layout and the
        // findViewById calls below can find them.
        inflater.inflate(Layouts.clearableEditText, this, true);        //update this view
        editText = findViewById(Ids.editText);
        clearButton = findViewById(Ids.clearButton);
        // Starts hidden to match the initially empty field; the text watcher takes over from here.
        clearButton.setVisibility(INVISIBLE);
        setupClearButton();
        setupTextWatcher();
    }


    void setupTextWatcher() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visibility follows the current length on every change, e.g. typing "5" shows the
                // button and deleting it hides it.
                if (s.length() > 0) {
                    clearButton.setVisibility(VISIBLE);
                } else {
                    clearButton.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setHint(String hint_string) {
        editText.setHint(hint_string);
    }

    public void setInputType_Ex(int input_type) {
        editText.setInputType(input_type);
    }

    public void setText(String s) {
        // Skips the call while editText is still null, so a setText arriving before initView has
        // run does nothing.
        if (editText != null) {
            editText.setText(s);
        }
    }

}
