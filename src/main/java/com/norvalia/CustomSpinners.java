package com.norvalia;

public class CustomSpinners {
}
