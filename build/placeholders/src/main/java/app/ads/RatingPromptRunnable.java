package app.ads;
/* Build placeholder: stands in while the real class is not in the build yet (build/excluded-sources.txt). */
public final class RatingPromptRunnable implements Runnable {
    public RatingPromptRunnable(com.lannero.nightshift.activity.MainActivity a, int kind) {}
    public void run() {}
}
