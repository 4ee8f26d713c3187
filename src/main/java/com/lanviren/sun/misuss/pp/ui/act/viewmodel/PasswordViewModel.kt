/*
 * Drives a four-digit PIN screen. updateDigit edits one slot and clears any error. verifyPassword
 * joins the slots and asks the repository inside viewModelScope. Every outcome is written to one
 * StateFlow of PasswordUiState that the UI collects.
 */
package com.lanviren.sun.misuss.pp.ui.act.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PasswordViewModel(
    private val repository: PasswordRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(PasswordUiState())
    val uiState: StateFlow<PasswordUiState> = _uiState.asStateFlow()
    
    /**
     * index must be in 0..3 or the list write throws. value is stored as given, so a
     * multi-character value changes the joined length.
     */
    fun updateDigit(index: Int, value: String) {
        val newDigits = _uiState.value.digits.toMutableList().apply {
            this[index] = value
        }
        _uiState.update { it.copy(
            digits = newDigits,
            isError = false,
            errorMessage = ""
        )}
    }
    
    fun verifyPassword() {
        val password = _uiState.value.digits.joinToString("")
        // For example, slots "1","","3","4" join to "134", which has length 3, so it is rejected
        // before the repository is called.
        if (password.length != 4) {
            _uiState.update { it.copy(
                isError = true,
                errorMessage = "请输入完整的4位密码"
            )}
            return
        }
        
        viewModelScope.launch {
            try {
                val isCorrect = repository.verifyPassword(password)
                if (isCorrect) {
                    _uiState.update { it.copy(isAuthenticated = true) }
                } else {
                    // A wrong password empties all four slots, so the user has to enter the PIN
                    // again from the start.
                    _uiState.update { it.copy(
                        isError = true,
                        errorMessage = "密码错误",
                        digits = List(4) { "" }
                    )}
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(
                    isError = true,
                    errorMessage = "验证失败，请重试"
                )}
            }
        }
    }
    
    fun clearError() {
        _uiState.update { it.copy(
            isError = false,
            errorMessage = ""
        )}
    }
}
