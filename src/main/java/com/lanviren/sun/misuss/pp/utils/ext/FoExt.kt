/*
 * Gathers Android extension helpers and a class of Arrow demonstrations. addNativeAd drives one
 * file-level AdNativeDisplayer for every call and hides the host frame when dismissal is reported.
 * setDarkTheme switches the app-wide night mode. FoExt wraps values in Option, NonEmptyList and
 * Either, and processComplexData prints each case of the combined results.
 */
package com.lanviren.sun.misuss.pp.utils.ext

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegate
import arrow.core.Either
import arrow.core.NonEmptyList
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.nonEmptyListOf
import arrow.core.toNonEmptyListOrNull
import com.lanviren.sun.misuss.pp.ads.mob.AdListener
import com.lanviren.sun.misuss.pp.ads.mob.AdNativeDisplayer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun FrameLayout.addNativeAd(activity: Activity){
    adLoader.apply {
        // Every call reuses the single adLoader declared below, so all frames load through one
        // instance.
        setForeFresh(true)
        loadAndShow(activity, this@addNativeAd, object: AdListener {
            override fun adDimiss() {
                this@addNativeAd.visibility = View.GONE
            }
        })
    }
}
private val adLoader = AdNativeDisplayer()


/**
 * 设置当前主题模式
 */
fun Activity.setDarkTheme( isDarkTheme:Boolean) {
    if( isDarkTheme ){
        // The mode applies to the whole app, not just the receiver Activity, which the function
        // never reads.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    } else {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

}

class FoExt {

    /**
     * 演示 NonEmptyList 的功能
     */
    fun demonstrateNonEmptyList() {
        // 1. 创建 NonEmptyList
        val numbers = nonEmptyListOf(1, 2, 3, 4)
        // 或者从可为空的列表创建
        val anotherList = listOf(1, 2, 3).toNonEmptyListOrNull()

        // 2. 基本操作
        val doubled = numbers.map { it * 2 }

        // Filtering can empty the list, so the result is a plain List rather than a NonEmptyList;
        // here it holds 2 and 4.
        val filtered = numbers.filter { it % 2 == 0 }

        // 3. 获取元素
        numbers.head
        // head and tail are read and discarded; head is 1 and tail is [2, 3, 4].
        numbers.tail
    }


    /**
     * 定义一个方法，接受 NonEmptyList 并用逗号连接其内容
     */
    fun processItems(items: NonEmptyList<String>): String {
        // 使用 NonEmptyList 的功能
       val joinStr  = items.joinToString(", ")
        return joinStr
    }

    /**
     * 定义一个接受可为空值的函数
     */
    fun checkNullableValue(input: String?): Option<String> {
        return Option.fromNullable(input)
    }

    /**
     * 处理可为空值的方法
     */
    fun handleNullableValue(input: String?): Option<String> {
        val option: Option<String> = Option.fromNullable(input)
        // map runs only on Some; filter then turns short results into None, so "abc" yields None
        // while "abcd" yields Some("ABCD").
        return option.map { value ->
            // 这里可以进行其他处理，比如转换为大写
            value.uppercase()
        }.filter { it.length > 3 }
    }

    /**
     * 定义一个返回 Either 类型的函数
     */
    fun divideNumbers(a: Int, b: Int): Either<String, Double> {
        // Only zero is rejected; dividing as Double gives 7 / 2 = 3.5 rather than a truncated 3.
        return if (b == 0) {
            Either.Left("除数不能为零")
        } else {
            Either.Right(a.toDouble() / b)
        }
    }

    /**
     * 根据 Either 返回的结果执行不同的逻辑
     */
    fun processResult(result: Either<String, Double>) {
        when (result) {
            is Either.Left -> {
                // 处理错误情况
                println("错误: ${result.value}")
            }
            is Either.Right -> {
                // 处理成功情况
                println("结果: ${result.value}")
            }
        }
    }

    // 组合 EitherOption 的例子
    fun combineEitherOption(): Either<String, Option<Int>> {
        // Either.Right(42).value is never null, so this is always Some(42) and the result is never
        // Left.
        val option = Option.fromNullable(Either.Right(42).value)

        val option1: Either<Nothing, Option<Int>> = Either.Right(option)

        return option1
    }

    // 组合 EitherFlow 的例子
    suspend fun combineEitherFlow(): Flow<Either<String, Int>> = flow {
        // The flow is cold: these three values are emitted in order on each collection, ending
        // with the Left.
        emit(Either.Right(1))
        emit(Either.Right(2))
        emit(Either.Left("Error"))
    }

    // 使用组合的类型
    suspend fun processComplexData() {
        // fold takes the Left handler first and the Right handler second; here the Right one
        // prints Got value: 42.
        val combinedResult = combineEitherOption()

        // 处理 Either Option
        combinedResult.fold(
            { error -> println("Error: $error") },
            { option ->
                when (option) {
                    is Some -> println("Got value: ${option.value}")
                    is None -> println("No value")
                }
            }
        )

        // 处理 Flow
        combineEitherFlow().collect { either ->
            when(either) {
                is Either.Left -> println("Error in flow: ${either.value}")
                is Either.Right -> println("Value in flow: ${either.value}")
            }
        }
    }
}
