/*
 * Checks a password by plain string equality against a fixed value.
 */
package com.lanviren.sun.misuss.pp.ui.act.viewmodel

class PasswordRepository {
    private val correctPassword = "1234" // 预设密码
    
    suspend fun verifyPassword(password: String): Boolean {
        return password == correctPassword
    }
}
