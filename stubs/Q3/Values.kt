// Stand-in for the DivKit value types: colour (a_2), date-time (b_2) and URL (c_2).
package Q3

class a_2

class b_2

class c_2
