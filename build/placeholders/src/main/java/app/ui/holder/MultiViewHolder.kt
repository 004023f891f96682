package app.ui.holder
/* Build placeholder: stands in while the real class is not in the build yet (build/excluded-sources.txt). */
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lannero.eyeshield.R
import java.lang.ref.WeakReference
class MultiViewHolder(val kind: Int, var target: Any?) {
    constructor(activity: FragmentActivity) : this(23, WeakReference(activity))
    fun replaceFragment(clazz: Class<*>, b: Bundle?) {
        val activityRef = target as WeakReference<*>
        val transaction = (activityRef.get()!! as FragmentActivity).supportFragmentManager.beginTransaction()
        val f = clazz.newInstance() as Fragment
        f.setArguments(b)
        transaction.replace(R.id.fragment_container, f, clazz.name)
        transaction.commitNow()
        (activityRef.get()!! as FragmentActivity).invalidateOptionsMenu()
    }
    fun d(menu: Any?, item: android.view.MenuItem): Boolean = true
    fun hasFragment(fragment: Class<*>): Boolean {
        val f = ((target as WeakReference<*>).get()!! as FragmentActivity).supportFragmentManager.findFragmentByTag(fragment.name)
        return f != null && f.isAdded()
    }
}
