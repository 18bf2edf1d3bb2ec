/*
 * Base fragment with empty onEnter, onExit and onReload hooks that subclasses may override.
 */
package com.cyvitec.library.fragment;

import android.app.Fragment;

public class BaseFragment extends Fragment {

	public BaseFragment() {
		// required empty constructor.
	}

	public void onEnter() {
	}

	public void onExit() {
	}
	
	public void onReload() {
		
	}
}
