// Stand-in for Kotlin Android Extensions' synthetic views of layout fragment_request_free (the
// plugin isn't available to this Kotlin): each id as a property of the fragment, read from its view.
package kotlinx.android.synthetic.main.fragment_request_free

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.valrolin.portals.R

val Fragment.free_reqRV: RecyclerView get() = requireView().findViewById(R.id.free_reqRV)
val Fragment.add_free_reqFAB: FloatingActionButton get() = requireView().findViewById(R.id.add_free_reqFAB)
