package com.velvavo.mojito.common.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// Delegate class that defines how a
// a var is accessed and initialized at runtime
open class AutoClearedValue<T: Any>(val fragment: Fragment) : ReadWriteProperty<Fragment, T> {
    private var _value: T? = null

    init {
        // Initialize the fragment's lifecycle event observer.
        // -> 1 lifecycle 초기화
        // "fragment.lifecycle.addObserver(object : DefaultLifecycleObserver { ... })"

        // -> 2 onCreate 라이프 사이클 이후에 모든 Lifecycle event 를 감지
        // .. "override fun onCreate(owner: LifecycleOwner) { ... }"

        // -> foo 를 생성할 때 foo의 라이프사이클을 관찰하도록 fragment의 수명 주기를 관찰한다.
        // ... "fragment.viewLifecycleOwnerLiveData
        // .. .. .. .. .. .. .. .observe(fragment, Observer { viewLifecycleOwner -> }"
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // The view lifecycle LiveData is observed from onCreate with the fragment as owner, so
            // every new view of the fragment gets its own destroy hook.
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(
                    fragment,
                    Observer { viewLifecycleOwner ->
                        // 그래서 viewLifecycleOwner.lifecycle 로 foo 가 살아있는지 아닌지 관찰 가능
                        viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                            override fun onDestroy(owner: LifecycleOwner) {
                                // Clearing on view destroy keeps the value from outliving its
                                // view; it must be set again once the next view exists.
                                _value = null
                            }
                        })
                    }
                )
            }
        })
    }

    // 오버라이딩
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Reading before the first set, or after the view is destroyed, throws
        // IllegalStateException.
        return _value ?: error("should never call auto-cleared-value get when it might not be available")
    }

    // 오버라이딩
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        _value = value
    }
}
