/*
 * The sheet is built from a single read of SessionManager's session list, so sessions added while
 * it is open are not listed. Each row is a TextView that shows the session's URL. Tapping a row or
 * the background removes the fragment through the parent fragment manager, and a row tap then
 * selects that session.
 */
package tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dorradex.proxy.R
import com.dorradex.proxy.databinding.FragmentSessionssheetBinding
import com.dorradex.proxy.databinding.ItemSessionBinding
import session.Session
import session.SessionManager

/**
 * Lists the open sessions; a tap switches to one.
 */
class TabSheetFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = FragmentSessionssheetBinding.inflate(inflater, container, false).root
        view.findViewById<View>(R.id.background)!!.setOnClickListener { onBackPressed() }
        val sessions = SessionManager.instance.sessions.value
        view.findViewById<RecyclerView>(R.id.sessions)!!.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = sessions.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ItemSessionBinding.inflate(inflater, parent, false).root) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The cast assumes that the root of the session item layout is a TextView.
                val session: Session = sessions[position]
                (holder.itemView as TextView).text = session.url.value
                holder.itemView.setOnClickListener {
                    // commit only schedules the removal, so the removal has not run yet when
                    // selectSession is called.
                    onBackPressed()
                    SessionManager.instance.selectSession(session.id)
                }
            }
        }
        return view
    }

    fun onBackPressed() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }
}
