package com.velvavo.mojito.common.utils
