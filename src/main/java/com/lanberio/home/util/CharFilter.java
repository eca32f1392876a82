package com.lanberio.home.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.HashSet;

public class CharFilter {
	public final static String TAG = CharFilter.class.getSimpleName();

	public final static HashSet<Character> AllowInputCharacterDictionary = new AllowedCharacterSet();

	public static boolean isAllowedChar(char input) {
		return AllowInputCharacterDictionary.contains(input);
	}

	public static class CharFilterWatcher implements TextWatcher {
		boolean invalidPaste = false;
		int lastCount = 0;
		int lastStart = 0;
		private EditText editText = null;

		public CharFilterWatcher(EditText editText) {
			this.editText = editText;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Remembers how many characters were just inserted, for afterTextChanged to inspect.
			lastCount = count;
			lastStart = start;
			// disable paste
			if (count > 1 && before == 0) {
				invalidPaste = true;
			}else{
				invalidPaste = false;
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			String str = s.toString();
			boolean allAllowed = true;
			// Checks the lastCount characters inserted at lastStart.
			for(int i = 0; i < lastCount; i++){
				if (!isAllowedChar(str.charAt(lastStart + i)))
					allAllowed = false;
			}
				
			// erase paste text , only allow input
			if (!allAllowed || invalidPaste) {
				// Drops the lastCount characters inserted at lastStart; setText fires this watcher again, with
				// count 0 on the removal.
				String str2 = str.substring(0, lastStart) + str.substring(lastStart + lastCount);
				editText.setText(str2);
				editText.setSelection(str2.length());
			}
		}
	}
}
