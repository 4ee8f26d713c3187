package com.lanviren.sun.misuss.stone.helper

// Logging is disabled; all info overloads are no-ops.
object AppLoger {
    val tag  =  "asa:"
    val CLOSE_LOG = true
    fun info(info:String){
    }
    fun info(excep: Exception){
    }

   /**
    * Callers still evaluate their arguments even though nothing is written.
    */
   fun info(tagself:String, info: Any?){
    }

    fun info( info: Any?){
    }
}
