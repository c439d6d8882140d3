/*
 * Fan-list screen that gives BaseFansFragment one data source: getObservable returns the team-list
 * request built from the logged-in user's API token.
 */
package com.elrenor.wszt.ui.fragment;

import android.os.Bundle;

import butterknife.Unbinder;

import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.bean.MyTeamInfo;
import com.elrenor.wszt.http.RetrofitHelper;

import io.reactivex.Observable;

/**
 * 独享粉丝列表
 **/
public class ExclusiveFansFragment extends BaseFansFragment {
    Unbinder unbinder;

    public static ExclusiveFansFragment newInstance() {
        // An empty Bundle is attached, so the fragment has an arguments object from the start.
        Bundle args = new Bundle();
        ExclusiveFansFragment fragment = new ExclusiveFansFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected Observable<MyTeamInfo> getObservable(int page) {
        // The token is read through the LoginUserBean singleton on each call, so login info must
        // already be loaded.
        return RetrofitHelper.apiService().getMyTeamList(LoginUserBean.getInstance().getLoginInfo().getData().getApi_token(),1);
    }
}
