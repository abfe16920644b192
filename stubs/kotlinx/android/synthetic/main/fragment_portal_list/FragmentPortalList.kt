// Stand-in for Kotlin Android Extensions' synthetic views of layout fragment_portal_list (the
// plugin isn't available to this Kotlin): each id as a property of the fragment, read from its view.
package kotlinx.android.synthetic.main.fragment_portal_list

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.valrolin.portals.R

val Fragment.go_to_mapBTN: FloatingActionButton get() = requireView().findViewById(R.id.go_to_mapBTN)
val Fragment.portal_list_rv: RecyclerView get() = requireView().findViewById(R.id.portal_list_rv)
