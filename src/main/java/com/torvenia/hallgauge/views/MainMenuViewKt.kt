package com.torvenia.hallgauge.views
