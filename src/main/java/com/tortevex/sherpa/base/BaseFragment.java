/*
 * Base for fragments that inflate a layout from getLayoutID, bind it with ButterKnife and listen
 * for local push broadcasts. The receiver is created in onCreateView, registered in onViewCreated
 * and unregistered in onDestroyView, giving one registration per view lifetime. Subclasses supply
 * the layout and do their setup in initAllMembersView, which runs after binding and before the
 * immersion bar is set up.
 */
package com.tortevex.sherpa.base;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import cn.jpush.im.android.api.JMessageClient;

import com.gyf.barlibrary.ImmersionBar;
import com.tortevex.sherpa.bind.FacilityListener;
import com.tortevex.sherpa.receiver.PushReceiver;

public abstract class BaseFragment extends Fragment implements
		View.OnClickListener, FacilityListener {
	public View view;
	public Context ctx;
	public ImmersionBar mImmersionBar;
	public SharedPreferences sp;
	private PushReceiver mPushReceiver;

	protected void initImmersionBar() {
		mImmersionBar = ImmersionBar.with(this);
		mImmersionBar.keyboardEnable(true);
		mImmersionBar.navigationBarWithKitkatEnable(false);
		mImmersionBar.init();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		ctx = getActivity();
		// ctx is the hosting activity, taken before inflation so that subclasses and toast can use
		// it from here on.
		view = inflater.inflate(getLayoutID(), null);
		// The receiver is handed this fragment here but is only registered later, in
		// onViewCreated.
		mPushReceiver = new PushReceiver(this);
		return view;
	}

	@Override
	public void onBind(String name, String address) {

	}

	@Override
	public void onUnbind() {

	}

	@Override
	public void onRecordFinished(String path, String duration, String channel, String time) {

	}

	@Override
	public void onDestroy() {
		JMessageClient.unRegisterEventReceiver(this);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Unregisters from JMessageClient here as well as in onDestroy, and drops the receiver
		// that onViewCreated registered.
		JMessageClient.unRegisterEventReceiver(this);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mPushReceiver);
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		sp = getActivity().getSharedPreferences("tortevex", Context.MODE_PRIVATE);

		// Binding must come before initAllMembersView so that the annotated view fields are
		// already set when subclasses use them.
		ButterKnife.bind(this, view);
		initAllMembersView(savedInstanceState);

		initImmersionBar();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		// Only broadcasts with this action, sent through LocalBroadcastManager, reach the
		// receiver.
		intentFilter.addAction("com.tortevex.sherpa.PUSH_MESSAGE");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mPushReceiver, intentFilter);

	}

	/**
	 * Returns a transformer for compose that subscribes upstream on the io scheduler and delivers
	 * results on the Android main thread. Background work therefore stays off the UI thread, while
	 * downstream callbacks can still touch views.
	 */
	public <T> ObservableTransformer<T, T> setThread() {
		return new ObservableTransformer<T, T>() {
			@Override
			public ObservableSource<T> apply(Observable<T> upstream) {
				return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
			}
		};
	}

	@Override
	public void onClick(View v) {

	}

	public abstract int getLayoutID();

	protected abstract void initAllMembersView(Bundle savedInstanceState);

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * The message is concatenated with an empty string, so any object is shown through its string
	 * form, and null shows as "null".
	 */
	public void toast(Object msg) {
		Toast.makeText(ctx, "" + msg, Toast.LENGTH_LONG).show();
	}

	public void toast(int id) {
		Toast.makeText(ctx, "" + ctx.getString(id), Toast.LENGTH_LONG).show();
	}

}
