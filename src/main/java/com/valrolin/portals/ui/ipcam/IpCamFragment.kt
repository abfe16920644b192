/*
 * Collects an IP camera's name, address, username, password and notes from a form and submits them
 * through the shared MainViewModel. onCreateView inflates the form, and setupViews wires the
 * submit button, so it needs the view to exist. On submit, the name and address are checked by
 * length only, and the request is sent only if both pass. An "ok" result shows a success toast and
 * pops this fragment off the back stack; any other result or the error path shows an error toast
 * and leaves the form open.
 */
package com.valrolin.portals.ui.ipcam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import com.valrolin.portals.R
import app.ui.base.ScopedFragment
import app.ui.viewmodel.MainViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class IpCamFragment : ScopedFragment(){

    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so other fragments of that
     * activity get the same MainViewModel.
     */
    private val model: MainViewModel? by sharedViewModel<MainViewModel>()

    override fun setupViews() {
        requireView().findViewById<MaterialButton>(R.id.cam_submitBTN)
            .setOnClickListener {
                // The fields are read when the button is clicked, not at setup, so each click
                // submits the text as it is then.
                val name = requireView().findViewById<TextInputEditText>(R.id.cam_nameED)
                    .text.toString()
                val ip = requireView().findViewById<TextInputEditText>(R.id.cam_ipED)
                    .text.toString()
                val username = requireView().findViewById<TextInputEditText>(R.id.cam_usernameED)
                    .text.toString()
                val password = requireView().findViewById<TextInputEditText>(R.id.cam_passwordED)
                    .text.toString()
                val notes = requireView().findViewById<TextInputEditText>(R.id.cam_notesED)
                    .text.toString()

                Timber.d(name)

                // Both checks run on every click, so when both fields fail, two toasts are queued
                // from one click.
                var nameValid = false
                var urlIsValid = false

                // Only the length is tested: "cam1" (4 characters) passes, while "cam" fails and
                // shows the toast.
                if (name.isNotEmpty() && name.length >= 4){
                    nameValid = true
                }else {
                    Toast.makeText(
                        requireContext(),
                        "name must be mor than 4 characters",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                if (ip.isNotEmpty() && ip.length >= 10){
                    urlIsValid = true
                }else {
                    Toast.makeText(
                        requireContext(),
                        "Please Enter a valid url",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                if (urlIsValid && nameValid){
                    showLoadingDialog()
                    // The first block makes the request and the second is the error handler; each
                    // ends by dismissing the loading dialog shown just above, so whichever runs
                    // closes it.
                    networkCallAndCatch ({
                        // If model is null, res is null, which is not "ok" and falls into the
                        // error toast.
                        val res = model?.createIpCamRequest(name,ip,username,password,notes)
                        if (res == "ok"){
                            Toast.makeText(
                                requireContext(),
                                "Request Submitted Successfully",
                                Toast.LENGTH_LONG
                            ).show()
                            NavHostFragment.findNavController(this@IpCamFragment).popBackStack()
                        }else{
                            Toast.makeText(
                                requireContext(),
                                "Error Saving the ip Cam",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        dismissLoadingDialog()
                    }, {
                        dismissLoadingDialog()
                        Toast.makeText(
                            requireContext(),
                            "Error Saving the ip Cam",
                            Toast.LENGTH_SHORT
                        ).show()
                    })
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ip_cam, container, false)
    }

}
