/*
 * Supplies BaseFansFragment with its team-list request: the logged-in user's api_token with the
 * fixed list type 2.
 */
package com.elrenor.wszt.ui.fragment;

import android.os.Bundle;

import butterknife.Unbinder;

import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.bean.MyTeamInfo;
import com.elrenor.wszt.http.RetrofitHelper;

import io.reactivex.Observable;

public class NormalFansFragment extends BaseFansFragment {

	Unbinder unbinder;


	public static NormalFansFragment newInstance() {
		Bundle args = new Bundle();
		NormalFansFragment fragment = new NormalFansFragment();
		// Attaches an empty argument Bundle.
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	protected Observable<MyTeamInfo> getObservable(int page) {
		// The page argument is not forwarded to the request.
		return RetrofitHelper.apiService().getMyTeamList(LoginUserBean.getInstance().getLoginInfo().getData().getApi_token(), 2);
	}
}
