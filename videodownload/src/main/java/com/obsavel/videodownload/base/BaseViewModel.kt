/*
 * Empty open ViewModel subclass for the app's view models to extend.
 */
package com.obsavel.videodownload.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
