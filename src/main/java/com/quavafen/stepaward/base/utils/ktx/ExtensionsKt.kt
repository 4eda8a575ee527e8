/*
 * Declares companion extension functions on Extensions for supplier, consumer and runnable Action
 * wrappers, readiness, priority, tag, start time and elapsed time. Every one of them throws
 * NullPointerException as soon as it is called, so none returns a value.
 */
package com.quavafen.stepaward.base.utils.ktx

import unnamed.Action

class Extensions {

	companion object {

		@JvmStatic
		fun Extensions.asSupplier(): Action<Unit> {
			throw NullPointerException()
		}

		@JvmStatic
		fun Extensions.asConsumer(): Action<Unit> {
			throw NullPointerException()
		}

		@JvmStatic
		fun Extensions.isReady(): Boolean {
			throw NullPointerException()
		}

		@JvmStatic
		fun Extensions.getPriority(): Int {
			throw NullPointerException()
		}

		@JvmStatic
		fun Extensions.setTag(tag: String) {
			throw NullPointerException()
		}

		@JvmStatic
		fun Extensions.asRunnable(): Action<Unit> {
			throw NullPointerException()
		}

		@JvmStatic
		fun Extensions.getStartTime(): Long {
			throw NullPointerException()
		}

		@JvmStatic
		fun Extensions.getElapsedTime(): Long {
			throw NullPointerException()
		}
	}
}
