/*
 * MD5 hashing helpers that return the digest as 32 lowercase hex characters, or an empty string if
 * hashing throws. verify and encryptToUpperCase reuse encrypt.
 */
package com.lanviren.sun.misuss.stone.helper

import java.math.BigInteger
import java.security.MessageDigest

object MD5Utils {
    fun encrypt(input: String): String {
        return try {
            val md = MessageDigest.getInstance("MD5")
            // toByteArray encodes the string as UTF-8.
            val bytes = md.digest(input.toByteArray())
            // BigInteger drops leading zero digits, so a digest starting with byte 0x0a prints 31
            // characters, and padStart restores the leading zero.
            BigInteger(1, bytes).toString(16).padStart(32, '0')
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun encryptToUpperCase(input: String): String {
        return encrypt(input).uppercase()
    }

    fun getFileMD5(bytes: ByteArray): String {
        return try {
            val md = MessageDigest.getInstance("MD5")
            val digest = md.digest(bytes)
            BigInteger(1, digest).toString(16).padStart(32, '0')
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun verify(input: String, md5: String): Boolean {
        // Comparison ignores case, so an uppercase stored hash still matches.
        return encrypt(input).equals(md5, ignoreCase = true)
    }
}
