/*
 * Holds four PIN slots, where an empty string means an unfilled slot, plus the error and
 * authenticated flags.
 */
package com.lanviren.sun.misuss.pp.ui.act.viewmodel

data class PasswordUiState(
    val digits: List<String> = List(4) { "" },
    val isError: Boolean = false,
    val errorMessage: String = "",
    val isAuthenticated: Boolean = false
)
