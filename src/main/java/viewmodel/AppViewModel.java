package viewmodel;

import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The upgrade screen's timed offer: its countdown and the time it has left, kept across recreation. */
public final class AppViewModel extends ViewModel {
    public CountDownTimer offerTimer;
    public final MutableLiveData<Long> remainingTime = new MutableLiveData<>();

    @Override
    protected void onCleared() {
        if (offerTimer != null) {
            offerTimer.cancel();
        }
    }
}
