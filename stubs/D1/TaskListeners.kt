// Stand-in for the play-services-tasks listener interfaces (success, failure, cancel) that TaggedHolder implements.
package D1

interface f { fun onSuccess(result: Any?) }

interface e_2 { fun r(e: Exception) }

interface c_2 { fun j() }
