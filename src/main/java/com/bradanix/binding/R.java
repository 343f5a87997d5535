package com.bradanix.binding;

/**
 * Automatically generated file. DO NOT MODIFY. 
 */
public final class R {
	private R() {
	}

	public static final class layout {
		private layout() {
		}

		public static final int helpwebpage = 0x7f070001;
		public static final int helpwebpage2 = 0x7f070002;
	}

	public static final class id {
		private id() {
		}

		public static final int helpwebview = 0x7f05003a;
	}

	public static final class string {
		private string() {
		}

		public static final int app_name = 0x7f090000;
	}
}
