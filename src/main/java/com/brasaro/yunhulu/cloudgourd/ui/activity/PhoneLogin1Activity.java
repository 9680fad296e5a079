/*
 * Collects a phone number and hands it on to the next login step. Typed spaces are removed as they
 * appear, and the next button turns red once the field holds any text. Tapping next rejects an
 * empty number, then one that fails PhoneFormatCheckUtils.isChinaPhoneLegal, and otherwise starts
 * PhoneLogin2Activity with the number. Back just finishes; close returns to MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and calls MainActivity.changeView(). Views are injected by ButterKnife
 * in onCreate, so initView must run after binding, and clicks arrive through onClick because the
 * activity registers itself as the listener.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.utils.PhoneFormatCheckUtils;
import com.brasaro.yunhulu.cloudgourd.R;

/**
 * First phone-login (register) step: the user types a phone number, which goes to
 * PhoneLogin2Activity as the "PhoneNumber" extra; that screen sends the SMS code and logs in.
 */
public class PhoneLogin1Activity extends GourdBaseActivity {
    /**
     * Fields are package-private, not private, because the generated binding class assigns and
     * nulls them directly.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.tv_next)
    TextView tvNext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login1);
        // Must follow setContentView so the views exist, and precede initView, which dereferences
        // these fields.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.white));
        initView();
    }

    private void initView() {
        // Passing this works because the activity, through GourdBaseActivity, is the click
        // listener, and onClick dispatches on the view id.
        ivBack.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are dropped as they are typed, as on the other account screens.
                if (s.toString().contains(" ")) {
                    String text = s.toString().replace(" ", "");
                    // setText re-enters onTextChanged with the stripped text; that nested pass
                    // finds no space, so the recursion stops after one level.
                    etPhoneNumber.setText(text);
                    // setText resets the caret, so it is moved to the end; typing "138 " becomes
                    // "138" with the caret at 3.
                    etPhoneNumber.setSelection(text.length());
                }
                // Any single character turns the button red; length and format are only checked on
                // tap, so "1" looks ready but tapping it shows wrong_phone_number.
                if (s.length() >= 1) {
                    tvNext.setBackground(getResources().getDrawable(R.drawable.round_border_bg_red));
                } else {
                    tvNext.setBackground(getResources().getDrawable(R.drawable.round_border_bg_gray));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_close: {
                // The close path leaves the whole login flow instead of going back one screen.
                Intent intent = new Intent(getApplication(), MainActivity.class);
                // Back to the existing MainActivity, clearing the login screens above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // The slide runs left-to-right, the reverse of the forward transition used for the
                // next step.
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
                MainActivity.changeView();
                break;
            }
            case R.id.tv_next: {
                // Spaces are already stripped by the watcher; trim removes any other leading or
                // trailing whitespace.
                String phone = etPhoneNumber.getText().toString().trim();
                // Emptiness is checked first so an empty field gets its own message instead of the
                // format error.
                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.pls_enter_phone_number));
                } else if (!PhoneFormatCheckUtils.isChinaPhoneLegal(phone)) {
                    showToast(getString(R.string.wrong_phone_number));
                } else {
                    Intent intent = new Intent();
                    // The extra key is a plain string literal, so a screen reading the number must
                    // use this exact spelling.
                    intent.putExtra("PhoneNumber", phone);
                    intent.setClass(this, PhoneLogin2Activity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                break;
            }
            default:
                break;
        }
    }
}
