// Stand-in for the logging library's record-type interface (com.ibm.logging, not obtainable).
// The caller defines its own TYPE_* constants, so nothing is needed here.
package com.ibm.logging;

public interface IRecordType
{
}
