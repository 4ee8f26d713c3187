/*
 * Runs FoExt's Arrow helpers on fixed inputs and reports each outcome, some through both stdout
 * and the Android verbose log. Passing null to checkNullableValue always takes the None branch
 * here, so the Some branch never runs with these inputs.
 */
package com.lanviren.sun.misuss.pp.utils.ext

import android.util.Log
import arrow.core.Either
import arrow.core.NonEmptyList
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.nonEmptyListOf

object BTestMain {

    fun test_arrow() {

        val ext = FoExt()
        val nullableValue: Option<String> = ext.checkNullableValue(null)

        when (nullableValue) {
            is None -> {
                println("没有值")
                Log.v("test_arrow","=没有值==>")
            }
            is Some<String> -> {
                val value: String = nullableValue.value // 在 Some 分支中使用智能转换
                println("值为: $value")
                Log.v("test_arrow","值为: $value")
            }
        }

        // 创建一个 NonEmptyList
        val nonEmptyList: NonEmptyList<String> = nonEmptyListOf("A", "B", "C")

        // 使用 NonEmptyList（例如，连接所有元素）
        val joinStr: String = ext.processItems(nonEmptyList)
        //打印 A, B, C
        Log.v("test_arrow","joinStr: $joinStr")

        // processResult writes only with println, so these two outcomes never reach the Android
        // log.
        val result: Either<String, Double> = ext.divideNumbers(10, 2)
        ext.processResult(result) // 结果: 5.0

        val errorResult: Either<String, Double> = ext.divideNumbers(10, 0)
        ext.processResult(errorResult) // 错误: 除数不能为零

    }
}
