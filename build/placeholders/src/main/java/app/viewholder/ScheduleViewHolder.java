package app.viewholder;
/* Build placeholder: stands in while the real class is not in the build yet (build/excluded-sources.txt). */
public class ScheduleViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public boolean dragEnabled;
    public ScheduleViewHolder(android.view.View v) { super(v); }
}
