package com.velvavo.mojito.common.utils

import androidx.lifecycle.MutableLiveData

class MutableEventLiveData<T> : MutableLiveData<Event<T>>() {
    // get(): T    -> 값을 읽는 것이 아님.
    // set(value)  -> 값을 Event 로 감싸서 설정

    /**
     ** 에러를 이용해 getter 막기
     **/
    var event: T
        // kotlin warning -> 에러
        @Deprecated(message = "getter is NOT supported!", level = DeprecationLevel.ERROR)
        get() = throw UnsupportedOperationException()

        set(value) {
            // Null values are skipped because Event needs non-null content; setValue must run on
            // the main thread.
            value?.let { nonNullValue ->
                setValue(Event(nonNullValue))
            }
        }


    /**
     ** MutableLiveData<Event<T>> 의 post value 포장
     **/
    fun postEvent(value: T) {
        // Can be called from any thread; the value is delivered later on the main thread, and null
        // is skipped.
        value?.let { nonNullValue ->
            postValue(Event(nonNullValue))
        }
    }
}
