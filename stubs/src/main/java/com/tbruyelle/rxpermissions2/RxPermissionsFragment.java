// Stand-in for RxPermissions 0.10.x (com.tbruyelle.rxpermissions2.RxPermissionsFragment), which no
// registry serves: the headless Fragment that asks for permissions and hands the answer on.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissionsFragment extends Fragment {

    private static final int FIRST_REQUEST_CODE = 42;

    private final SparseArray<AsyncSubject<Boolean>> mSubjects = new SparseArray<>();
    private int mNextRequestCode = FIRST_REQUEST_CODE;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    Observable<Boolean> request(String[] permissions) {
        AsyncSubject<Boolean> subject = AsyncSubject.create();
        int requestCode = mNextRequestCode;
        // Fragment request codes must fit in the lower 16 bits.
        mNextRequestCode = mNextRequestCode >= 0xFFFF ? FIRST_REQUEST_CODE : mNextRequestCode + 1;
        mSubjects.put(requestCode, subject);
        requestPermissions(permissions, requestCode);
        return subject;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AsyncSubject<Boolean> subject = mSubjects.get(requestCode);
        if (subject == null) {
            return;
        }
        mSubjects.remove(requestCode);
        // An empty answer means the request was interrupted: nothing was granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        subject.onNext(granted);
        subject.onComplete();
    }
}
