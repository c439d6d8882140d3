/*
 * Binds money-record rows into a layout chosen by the caller. Each row gets a plus or minus icon
 * and sign from financeType, a title, a time, an amount and a remaining balance. Amounts are
 * parsed as integers, and records of type "1" are shown in cents form.
 */
package com.elrenor.wszt.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenor.wszt.R;
import com.elrenor.wszt.bean.RecordsBean;
import com.elrenor.wszt.util.CommonUtils;

import java.util.List;

public class RecordsMoneyAdapter extends BaseQuickAdapter<RecordsBean, BaseViewHolder> {

    public RecordsMoneyAdapter(int layoutResId, @Nullable List<RecordsBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecordsBean item) {
        // financeType "1" picks the jia icon and a "+" sign below; every other value picks jian
        // and "-".
        if (item.financeType.equals("1")) {
            helper.setImageResource(R.id.iv_img, R.drawable.jia);
        } else {
            helper.setImageResource(R.id.iv_img, R.drawable.jian);
        }
        int account = 0;
        int accountLeft = 0;
        // Both numbers stay 0 when account is empty; accountLeft is parsed only when account is
        // present. A non-numeric value makes Integer.valueOf throw.
        if (!TextUtils.isEmpty(item.account)) {
            account = Integer.valueOf(item.account);
            accountLeft = Integer.valueOf(item.accountLeft);
        }

        // For type "1" amounts are in cents: 1550 shows as 15.50 and 2000 as 20.
        String accountText = String.valueOf(account);
        String accountLeftText = String.valueOf(accountLeft);
        // Zero stays as the plain text "0". Records of any other type show the raw integer, so
        // 1550 stays "1550".
        if (account != 0 && item.type.equals("1")) {
            accountText = CommonUtils.formatCents(account);
        }
        if (accountLeft != 0 && item.type.equals("1")) {
            accountLeftText = CommonUtils.formatCents(accountLeft);
        }
        helper.setText(R.id.tv_title, item.name);
        helper.setText(R.id.tv_time, item.createTime);
        if (item.financeType.equals("1")) {
            helper.setText(R.id.tv_numbers, String.format("+%s", accountText));
        } else {
            helper.setText(R.id.tv_numbers, String.format("-%s", accountText));
        }
        // The label 余额 means balance; for type "1", a left value of 2000 shows as "余额:  20".
        helper.setText(R.id.tv_others, String.format("余额:  %s", accountLeftText));

    }
}
