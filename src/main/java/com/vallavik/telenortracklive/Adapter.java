/*
 * Declares an empty class with no fields, methods or base type.
 */
package com.vallavik.telenortracklive;

public class Adapter 
{
	
}
