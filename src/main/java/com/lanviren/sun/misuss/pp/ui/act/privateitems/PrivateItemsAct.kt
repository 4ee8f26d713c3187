/*
 * Sends each digit box's text to PasswordViewModel by its index and redraws the boxes from
 * uiState, so the view model's digits are what the screen shows. Collection runs only while the
 * activity is at least STARTED and begins again when the activity returns to that state. Once the
 * code is accepted, the password container and the submit button are hidden.
 */
package com.lanviren.sun.misuss.pp.ui.act.privateitems

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.gyf.immersionbar.ImmersionBar
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.databinding.ActivityPwdBinding
import com.lanviren.sun.misuss.pp.ui.act.viewmodel.PasswordRepository
import com.lanviren.sun.misuss.pp.ui.act.viewmodel.PasswordViewModel
import com.lanviren.sun.misuss.stone.framework.BaseSunAct
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.launch

/**
 * The code lock of the private items: four one-digit boxes, checked by PasswordViewModel once all
 * four are filled or on confirm. An error is shown once, then cleared in the view model.
 */
class PrivateItemsAct : BaseSunAct<ActivityPwdBinding>() {

    /**
     * The factory builds the view model with its own PasswordRepository; viewModels keeps the same
     * instance across configuration changes.
     */
    private val viewModel: PasswordViewModel by viewModels {
        viewModelFactory { initializer { PasswordViewModel(PasswordRepository()) } }
    }

    override fun templateInitView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).titleBar(myBindView.comTitle.root).init()
        myBindView.comTitle.topTxtTitle.setText(R.string.top_str_jiami)
        myBindView.comTitle.topImgbtnBack.visibility = View.VISIBLE
        myBindView.comTitle.topImgbtnBack.setOnClickListener { finish() }
        val boxes = myBindView.run { listOf(digit1, digit2, digit3, digit4) }
        boxes.forEachIndexed { i, box ->
            box.doAfterTextChanged { text ->
                val digit = text?.toString().orEmpty()
                // Every change is sent, including a box that was emptied, so the state's digit
                // list stays in step with the boxes.
                viewModel.updateDigit(i, digit)
                if (digit.isNotEmpty()) {
                    // Moves focus one box to the right after each digit, stopping at the last box;
                    // once all four hold a digit, the check runs without pressing submit.
                    if (i < boxes.size - 1) boxes[i + 1].requestFocus()
                    if (viewModel.uiState.value.digits.all { it.isNotEmpty() }) viewModel.verifyPassword()
                }
            }
        }
        myBindView.submitButton.setOnClickListener { viewModel.verifyPassword() }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    if (state.isError) {
                        Toasty.error(this@PrivateItemsAct, state.errorMessage).show()
                        // Clearing the error at once keeps the toast from showing again on the
                        // next emission or when collection restarts.
                        viewModel.clearError()
                    }
                    // Only boxes whose text differs are set; this stops setText from firing
                    // doAfterTextChanged again and looping back into updateDigit.
                    boxes.forEachIndexed { i, box ->
                        if (box.text.toString() != state.digits[i]) box.setText(state.digits[i])
                    }
                    // A wrong code empties the boxes; input starts again at the first.
                    if (state.digits.all { it.isEmpty() }) boxes[0].requestFocus()
                    if (state.isAuthenticated) {
                        myBindView.passwordContainer.visibility = View.GONE
                        myBindView.submitButton.visibility = View.GONE
                    }
                }
            }
        }
    }
}
