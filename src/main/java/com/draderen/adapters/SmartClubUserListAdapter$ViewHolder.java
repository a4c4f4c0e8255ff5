package com.draderen.adapters;
